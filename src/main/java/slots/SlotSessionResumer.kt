/*
 * Resumes a slot session: clears the pause flag and current result, sets loading, then calls the
 * view model's session start.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.flow.update

class SlotSessionResumer(
    private val viewModel: SlotViewModel,
) {
    suspend fun resume() {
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
