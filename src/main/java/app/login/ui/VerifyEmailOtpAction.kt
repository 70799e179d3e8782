/*
 * Checks the email code entered on the login screen under the email_verify purpose, after marking
 * verification in progress and clearing the general error. Success marks the email as verified;
 * failure clears that flag and sets both a field error and the mapped general message.
 */
package app.login.ui

import com.soldedor.android.R
import com.soldedor.android.feature.login.LoginViewModel
import app.util.ExceptionUtils
import kotlinx.coroutines.flow.update

suspend fun verifyEmailOtpAction(viewModel: LoginViewModel, state: LoginUiState) {
    viewModel._uiState.update { it.copy(isVerifyingEmailCode = true, error = null) }
    viewModel.verifyOtp.verify(state.email, state.emailCode, "email_verify").onSuccess {
        viewModel._uiState.update { it.copy(isEmailVerified = true, isVerifyingEmailCode = false) }
    }.onFailure { error ->
        viewModel._uiState.update {
            it.copy(
                isEmailVerified = false,
                isVerifyingEmailCode = false,
                emailCodeError = R.string.error_email_code,
                error = ExceptionUtils.toMessage(error, viewModel.moshi),
            )
        }
    }
}
