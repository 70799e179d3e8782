/*
 * Sets loading, requests history with a limit argument of 200, and stores the result in
 * allTransactions, or an empty list on failure. It then reapplies the current filter and clears
 * loading; a failure also records an error message.
 */
package app.history.ui

import com.soldedor.android.feature.history.HistoryViewModel
import kotlinx.coroutines.flow.update

class LoadTransactionsCoroutine(
    private val viewModel: HistoryViewModel) {
    suspend operator fun invoke() {
        viewModel._state.update { it.copy(isLoading = true, error = null) }
        viewModel.loadFinancialTransactionHistory(200)
            .onSuccess { transactions ->
                viewModel.allTransactions = transactions
                viewModel.applyFilter(viewModel._state.value.filter)
                viewModel._state.update { it.copy(isLoading = false) }
            }
            .onFailure { throwable ->
                viewModel.allTransactions = emptyList()
                // Reapplied on failure too, so whatever the filter derives comes from the emptied
                // list rather than from old data.
                viewModel.applyFilter(viewModel._state.value.filter)
                viewModel._state.update {
                    it.copy(
                        isLoading = false,
                        error = throwable.message ?: "Failed to load transactions"
                    )
                }
            }
    }
}
