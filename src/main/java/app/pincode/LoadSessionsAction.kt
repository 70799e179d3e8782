/*
 * Fills the view model's shared state with the session list: it sets loading and clears the error,
 * then runs the use case and stores either the sessions or a failure message.
 */
package app.pincode

import com.soldedor.android.feature.more.SecurityViewModel
import feature.more.copy
import kotlinx.coroutines.flow.update

class LoadSessionsAction(
    private val viewModel: SecurityViewModel,
) {
    suspend operator fun invoke() {
        viewModel._state.update { it.copy(isLoading = true, error = null) }
        viewModel.loadSessionsUseCase()
            .onSuccess { sessions ->
                viewModel._state.update { it.copy(isLoading = false, sessions = sessions, error = null) }
            }
            .onFailure { throwable ->
                viewModel._state.update {
                    // On failure the sessions already in state are kept; only isLoading and error
                    // change, and a fixed text stands in when the exception has no message.
                    it.copy(isLoading = false, error = throwable.message ?: "Failed to load sessions")
                }
            }
    }
}
