package app.login.ui

import app.util.ExceptionUtils
import com.soldedor.android.feature.login.LoginViewModel
import kotlinx.coroutines.flow.update

internal class SendLoginCodeJob(
    private val viewModel: LoginViewModel,
    private val state: LoginUiState,
) {
    // Sends the login code to state.email. On success the resend timer starts and the code input is shown;
    // on failure the parsed error message is stored in sendCodeError.
    suspend fun run() {
        // Clears the code field, invalid flag and old error first, so nothing stale shows while
        // the request runs.
        viewModel._uiState.update {
            it.copy(otpSending = true, showOtpField = false, otpInvalid = false, sendCodeError = null)
        }
        val result = viewModel.requestLoginCode(state.email)
        if (result.isSuccess) {
            // The resend cooldown starts only after a successful send.
            viewModel.startResendTimer()
            viewModel._uiState.update {
                it.copy(otpSending = false, otpSent = true, showOtpField = true, otpError = null)
            }
        }
        // Runs only when the send failed and stops the spinner.
        result.exceptionOrNull()?.let { error ->
            val message = ExceptionUtils.toMessage(error, viewModel.moshi)
            viewModel._uiState.update { it.copy(otpSending = false, sendCodeError = message) }
        }
    }
}
