/*
 * Delegates to loadAll on the view model's balance loader.
 */
package app.wallet.ui

import com.soldedor.android.feature.wallet.WalletViewModel

suspend fun loadBalanceCoroutine(viewModel: WalletViewModel) = viewModel.loadBalance.loadAll()
