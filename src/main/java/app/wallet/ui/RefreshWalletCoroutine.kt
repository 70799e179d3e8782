/*
 * Sets the refreshing flag, clears both error messages, then runs the combined load.
 */
package app.wallet.ui

import com.soldedor.android.feature.wallet.WalletViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun refreshWalletCoroutine(viewModel: WalletViewModel) {
    viewModel._state.update { it.copy(isRefreshing = true, balanceError = null, transactionsError = null) }
    // coroutineScope returns only after both loads and the final state update finish.
    coroutineScope { loadAndSummarizeCoroutine(viewModel) }
}
