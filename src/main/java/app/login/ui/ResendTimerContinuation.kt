/*
 * Counts the resend cooldown down in the view model's UI state, one step per second, starting from
 * resendTimeoutSeconds.
 */
package app.login.ui

import com.soldedor.android.feature.login.ForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class ResendTimerContinuation(
    private val viewModel: ForgotPasswordViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiState.update {
            it.copy(resendSeconds = viewModel.resendTimeoutSeconds)
        }
        var remaining = viewModel.resendTimeoutSeconds
        // Count down once per second until the resend becomes available.
        while (remaining > 0) {
            delay(1000L)
            // remaining still holds the old value here, so a timeout of 3 publishes 3, then 2, 1
            // and 0; a timeout of 0 or less publishes once and stops.
            viewModel._uiState.update {
                it.copy(resendSeconds = remaining - 1)
            }
            remaining--
        }
    }
}
