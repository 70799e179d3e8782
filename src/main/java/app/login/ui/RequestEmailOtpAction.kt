/*
 * Requests an email verification code for the registration email after marking the request in
 * progress and resetting the verified flag; success starts the resend timer and marks the code as
 * sent, and failure stores the mapped error message.
 */
package app.login.ui

import com.soldedor.android.feature.login.RegistrationViewModel
import app.util.ExceptionUtils
import kotlinx.coroutines.flow.update

suspend fun requestEmailOtpAction(viewModel: RegistrationViewModel, state: RegistrationUiState) {
    viewModel._uiState.update { it.copy(isRequestingCode = true, isEmailVerified = false, errorMessage = null) }
    viewModel.requestOtp(state.email, "email_verify").onSuccess {
        viewModel.startResendTimer()
        viewModel._uiState.update { it.copy(isCodeSent = true, isRequestingCode = false) }
    }.onFailure { error ->
        viewModel._uiState.update {
            it.copy(isRequestingCode = false, errorMessage = ExceptionUtils.toMessage(error, viewModel.moshi))
        }
    }
}
