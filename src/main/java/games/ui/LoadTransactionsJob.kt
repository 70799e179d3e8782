/*
 * Loads game transactions through the view model and writes the loading flag, the result and any
 * error into its shared state flow. It first marks loading and clears the old error. It then
 * stores either the BET, WIN and BONUS transactions, newest first, or an error message with an
 * empty list.
 */
package games.ui

import app.model.TransactionQuery
import app.model.TransactionType
import com.soldedor.android.feature.games.GamesViewModel
import kotlinx.coroutines.flow.update

class LoadTransactionsJob(
    private val viewModel: GamesViewModel
) {

    suspend operator fun invoke() {
        // Mark loading
        viewModel._state.update { it.copy(gameTransactionsLoading = true, gameTransactionsError = null)
        }

        // Load transactions using a default query
        val result = viewModel.loadTransactions(TransactionQuery())

        // On success the error stays null from the first update, so only the list and the loading
        // flag change.
        if (result.isSuccess) {
            val allTxs = result.getOrThrow()

            // Keep only bet, win and bonus transactions
            val safeTxs = allTxs.filter {
                it.type == TransactionType.BET ||
                        it.type == TransactionType.WIN ||
                        it.type == TransactionType.BONUS
            }
                .sortedByDescending { it.timestamp }

            viewModel._state.update { it.copy(gameTransactions = safeTxs, gameTransactionsLoading = false) }
        } else {
            // A failure without a message falls back to "Failed to load", so the error line still
            // has text.
            val message = result.exceptionOrNull()?.message ?: "Failed to load"

            viewModel._state.update { it.copy(gameTransactionsLoading = false, gameTransactionsError = message, gameTransactions = emptyList()) }
        }
    }
}
