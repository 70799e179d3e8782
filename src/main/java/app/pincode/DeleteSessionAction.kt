/*
 * Deletes one session through the view model's use case, first setting loading, clearing the error
 * and resetting confirmSessionId; success reloads sessions, failure stores the message.
 */
package app.pincode

import com.soldedor.android.feature.more.SecurityViewModel
import feature.more.copy
import kotlinx.coroutines.flow.update

class DeleteSessionAction(
    private val viewModel: SecurityViewModel,
    private val sessionId: String,
) {
    suspend operator fun invoke() {
        // confirmSessionId goes to null before the call, so it stays null whichever way the call
        // ends.
        viewModel._state.update { it.copy(isLoading = true, error = null, confirmSessionId = null) }
        viewModel.deleteSessionUseCase(sessionId)
            .onSuccess { viewModel.loadSessions() }
            .onFailure { throwable ->
                viewModel._state.update {
                    it.copy(isLoading = false, error = throwable.message ?: "Failed to delete session")
                }
            }
    }
}
