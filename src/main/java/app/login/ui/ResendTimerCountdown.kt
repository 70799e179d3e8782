/*
 * Writes the remaining resend seconds into the registration state.
 */
package app.login.ui

import com.soldedor.android.feature.login.RegistrationViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Counts the resend timeout down once per second
suspend fun resendTimerCountdown(viewModel: RegistrationViewModel) {
    viewModel._uiState.update { it.copy(resendSeconds = viewModel.resendTimeoutSeconds) }
    var i = viewModel.resendTimeoutSeconds
    // A timeout of 3 yields 3, 2, 1, 0, one second apart; a timeout of zero or less only sets the
    // start value.
    while (i > 0) {
        delay(1000)
        i -= 1
        viewModel._uiState.update { it.copy(resendSeconds = i) }
    }
}
