/*
 * Signs out other devices through the view model's use case after setting loading and clearing the
 * error; success calls loadSessions without resetting isLoading here, and failure records the
 * message.
 */
package app.pincode

import com.soldedor.android.feature.more.SecurityViewModel
import feature.more.copy
import kotlinx.coroutines.flow.update

class LogoutOtherDevicesAction(
    private val viewModel: SecurityViewModel,
) {
    suspend operator fun invoke() {
        viewModel._state.update { it.copy(isLoading = true, error = null) }
        viewModel.logoutOtherDevicesUseCase()
            .onSuccess { viewModel.loadSessions() }
            .onFailure { throwable ->
                viewModel._state.update {
                    // A fixed text is used when the exception carries no message.
                    it.copy(isLoading = false, error = throwable.message ?: "Failed to logout other devices")
                }
            }
    }
}
