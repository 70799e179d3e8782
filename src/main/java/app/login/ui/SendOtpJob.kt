package app.login.ui

import app.util.ExceptionUtils
import com.soldedor.android.feature.login.LoginViewModel
import kotlinx.coroutines.flow.update

internal class SendOtpJob(
    private val viewModel: LoginViewModel,
    private val state: LoginUiState,
) {
    // Sends an e-mail verification code to state.email. On success the resend timer starts and the code input
    // is shown; on failure the parsed error message is stored in sendCodeError.
    suspend fun run() {
        // Resets the code field, invalid flag and last error before sending, so none of them
        // outlives a retry.
        viewModel._uiState.update {
            it.copy(otpSending = true, showOtpField = false, otpInvalid = false, sendCodeError = null)
        }
        // The second argument names the code's purpose.
        val result = viewModel.requestOtp(state.email, "email_verify")
        if (result.isSuccess) {
            viewModel.startResendTimer()
            viewModel._uiState.update {
                it.copy(otpSending = false, otpSent = true, showOtpField = true, otpError = null)
            }
        }
        // A failed result has no success update, so this must clear otpSending itself.
        result.exceptionOrNull()?.let { error ->
            val message = ExceptionUtils.toMessage(error, viewModel.moshi)
            viewModel._uiState.update { it.copy(otpSending = false, sendCodeError = message) }
        }
    }
}
