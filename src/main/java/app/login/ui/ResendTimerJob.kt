/*
 * Publishes a countdown in _uiState's otpCooldownSeconds, from resendTimeoutSeconds down to zero,
 * one step per second.
 */
package app.login.ui

import com.soldedor.android.feature.login.LoginViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Counts the resend cooldown down once per second.
internal class ResendTimerJob(
    private val viewModel: LoginViewModel,
) {
    suspend fun run() {
        viewModel._uiState.update { it.copy(otpCooldownSeconds = viewModel.resendTimeoutSeconds) }
        var seconds = viewModel.resendTimeoutSeconds
        // With a timeout of 3, the state reads 3, 2, 1 and 0 over about three seconds; zero or
        // less skips the loop.
        while (seconds > 0) {
            delay(1_000)
            viewModel._uiState.update { it.copy(otpCooldownSeconds = seconds - 1) }
            seconds -= 1
        }
    }
}
