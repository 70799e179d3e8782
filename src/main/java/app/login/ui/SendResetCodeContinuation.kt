/*
 * Requests a reset code for the captured email and keeps isRequestingCode raised while the call
 * runs, clearing old messages first.
 */
package app.login.ui

import com.soldedor.android.feature.login.ForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.util.ExceptionUtils

internal class SendResetCodeContinuation(
    private val viewModel: ForgotPasswordViewModel,
    private val state: ForgotPasswordUiState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiState.update {
            it.copy(isRequestingCode = true, errorMessage = null, errorMessageResId = null)
        }
        val result = viewModel.requestPasswordReset(state.email)
        val error = result.exceptionOrNull()
        if (error == null) {
            // The resend countdown starts only after a successful request.
            viewModel.startResendTimer()
            viewModel._uiState.update {
                it.copy(isRequestingCode = false)
            }
        } else {
            // The failure is turned into text using the view model's Moshi instance, then mapped
            // to a raw message and a string resource that are stored together.
            val (message, messageRes) = viewModel.mapApiMessageToUiError(
                ExceptionUtils.toMessage(error, viewModel.moshi),
            )
            viewModel._uiState.update {
                it.copy(isRequestingCode = false, errorMessage = message, errorMessageResId = messageRes)
            }
        }
    }
}
