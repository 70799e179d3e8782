package blackjack.ui

import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Ends the open session, if any, and clears session and round from the state. */
internal class ResetStateLambda(private val viewModel: BlackjackViewModel) {
  suspend operator fun CoroutineScope.invoke() {
    // The state is cleared only after endSession returns. If it throws, sessionId and currentRound
    // stay as they were.
    viewModel._state.value.sessionId?.let { sessionId ->
      viewModel.gameRepository.endSession(sessionId)
    }
    viewModel._state.update { it.copy(sessionId = null, currentRound = null) }
  }
}
