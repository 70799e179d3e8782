/*
 * Marks the balance as loading, fetches account info from the repository cast to GameHubClient,
 * then either starts the session or stores a readable error message.
 */
package blackjack.ui

import android.util.Log
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import app.game.hub.GameHubClient
import kotlinx.coroutines.flow.update
import app.util.ExceptionUtils

/**
 * Loads the account info and starts the session, or shows the connection error.
 */
class ConnectSessionLambda(
    private val viewModel: BlackjackViewModel,
) {
    suspend operator fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        // Clearing the old error first means a retry never shows a stale message while it loads.
        viewModel._state.update { it.copy(isLoadingBalance = true, error = null) }
        val result = (viewModel.gameRepository as GameHubClient).getAccountInfo()
        result
            .onSuccess { viewModel.startSession() }
            .onFailure { e ->
                val errorMsg = ExceptionUtils.toMessage(e)
                Log.e("BlackjackVM", "❌ [UI] Connection failed: $errorMsg")
                viewModel._state.update { it.copy(isLoadingBalance = false, error = errorMsg) }
            }
    }
}
