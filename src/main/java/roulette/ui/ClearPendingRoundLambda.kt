/*
 * Ends the current session through the game repository when a session id is set, then always marks
 * the state disconnected and clears the id.
 */
package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.flow.update

internal class ClearPendingRoundLambda(
    private val viewModel: RouletteViewModel,
) {
    suspend operator fun invoke() {
        val sessionId = viewModel._state.value.sessionId
        if (sessionId != null) {
            viewModel.gameRepository.endSession(sessionId)
        }
        viewModel._state.update { it.copy(isConnected = false, sessionId = null) }
    }
}
