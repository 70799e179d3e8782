/*
 * Requests financial transaction history from the view model, passing 200.
 */
package app.wallet.ui

import com.soldedor.android.feature.wallet.WalletViewModel

suspend fun loadHistoryCoroutine(viewModel: WalletViewModel) = viewModel.loadFinancialTransactionHistory(200)
