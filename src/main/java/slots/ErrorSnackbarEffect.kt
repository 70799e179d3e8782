/*
 * Suspends while a long snackbar shows the error held in UI state, then asks the view model to
 * clear it. It does nothing when no error is pending.
 */
package slots

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.soldedor.android.feature.slots.SlotViewModel

internal suspend fun ErrorSnackbarEffect(
    uiState: State<SlotUiState>,
    snackbarHostState: SnackbarHostState,
    viewModel: SlotViewModel
) {
    // Show the pending error once, then clear it from the state
    val message = uiState.value.error
    if (message != null) {
        snackbarHostState.showSnackbar(
            message = message,
            duration = SnackbarDuration.Long
        )
        // This runs only after showSnackbar returns. If the coroutine is cancelled while the
        // snackbar is showing, the error is not cleared.
        viewModel.clearError()
    }
}
