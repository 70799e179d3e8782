package app.login.ui

import com.soldedor.android.feature.login.RegistrationViewModel
import app.util.ExceptionUtils
import kotlinx.coroutines.flow.update

/**
 * Asks for an email code; any earlier verification is reset first.
 */
suspend fun requestEmailOtpAction(viewModel: RegistrationViewModel, state: RegistrationUiState) {
    viewModel._uiState.update { it.copy(isPostLoading = true, isEmailVerified = false, error = null) }
    viewModel.requestOtp.queryPair(state.email, "email_verify").onSuccess {
        // Resend countdown starts only once the code was sent.
        viewModel.startResendTimer()
        viewModel._uiState.update { it.copy(codeSent = true, isPostLoading = false) }
    }.onFailure { error ->
        viewModel._uiState.update {
            it.copy(isPostLoading = false, error = ExceptionUtils.toMessage(error, viewModel.moshi))
        }
    }
}
