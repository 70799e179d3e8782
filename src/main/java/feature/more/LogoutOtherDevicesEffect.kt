/*
 * Logs out other devices, then reloads the sessions on success or stores the error on failure.
 */
package feature.more

import com.soldedor.android.feature.more.SecurityViewModel
import kotlinx.coroutines.flow.update

private suspend fun LogoutOtherDevicesEffect(viewModel: SecurityViewModel) {
        // Loading starts and any old error is cleared before the call.
        viewModel._state.update { it.copy(isLoading = true, error = null) }
        viewModel.logoutOtherDevicesUseCase().fold(
            onSuccess = { viewModel.loadSessions() },
            onFailure = { e -> viewModel._state.update { it.copy(isLoading = false, error = e.message ?: "Failed to logout other devices") } }
        )
    }
