/*
 * Resets state to unpaused, loading and no current result in one atomic update, then calls the
 * view model to start a session.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.flow.update

class SlotSessionStarter(
    private val viewModel: SlotViewModel,
) {
    suspend fun start() {
        viewModel._state.update { current ->
            current.copy(
                isSessionPaused = false,
                isLoading = true,
                currentResult = null,
            )
        }
        viewModel.startSession()
    }
}
