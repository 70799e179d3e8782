/*
 * Ends the current game session through the repository if a session id is set, then always marks
 * the state disconnected and clears the session id, even when no session was open.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ClearSessionEffect(

    private val viewModel: SlotViewModel,

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        viewModel._state.value.sessionId?.let { sessionId ->

            viewModel.gameRepository.endSession(sessionId)

        }

        viewModel._state.update { it.copy(isConnected = false, sessionId = null) }

    }

}
