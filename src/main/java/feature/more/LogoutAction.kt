/*
 * Logs out through the view model, first publishing a logging-out state, then either an error
 * state carrying the failure message or, after disconnecting the game hub on the IO dispatcher, a
 * success state.
 */
package feature.more

import app.game.hub.GameHubClient
import com.soldedor.android.feature.more.MoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutAction(private val viewModel: MoreViewModel) {
    suspend operator fun invoke() {
        viewModel._state.value = LoggingOutState.INSTANCE
        val result = viewModel.logout()
        if (result.isFailure) {
            viewModel._state.value = LogoutErrorState(result.exceptionOrNull()?.message ?: "Failed to logout")
        } else {
            val gameHubClient = viewModel.gameRepository as GameHubClient
            withContext(Dispatchers.IO) {
                gameHubClient.disconnect()
            }
            viewModel._state.value = LogoutSuccessState.INSTANCE
        }
    }
}
