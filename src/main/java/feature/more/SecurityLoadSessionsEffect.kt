/*
 * Fetches the session list into the view model's state and tracks loading and errors.
 */
package feature.more

import com.soldedor.android.feature.more.SecurityViewModel
import kotlinx.coroutines.flow.update

private suspend fun SecurityLoadSessionsEffect(viewModel: SecurityViewModel) {
        viewModel._state.update { it.copy(isLoading = true, error = null) }
        // Both branches turn loading off. A failure keeps the old sessions and stores the error
        // message, or a fixed fallback text when the message is null.
        viewModel.loadSessionsUseCase().fold(
            onSuccess = { sessions -> viewModel._state.update { it.copy(isLoading = false, sessions = sessions, error = null) } },
            onFailure = { e -> viewModel._state.update { it.copy(isLoading = false, error = e.message ?: "Failed to load sessions") } }
        )
    }
