package app.login.ui

import com.soldedor.android.feature.login.ForgotPasswordViewModel
import kotlinx.coroutines.flow.update
import app.util.ExceptionUtils

internal suspend fun sendCode(
    viewModel: ForgotPasswordViewModel,
    uiState: ForgotPasswordUiState,
) {
    // Clears any wait left by an earlier failure before the new request starts.
    viewModel._uiState.update { it.copy(isRequestingCode = true, errorMessage = null, resendSeconds = null) }
    val result = viewModel.requestPasswordReset(uiState.email)
    // On success the resend timer starts before the step moves to EnterCode. On failure the step
    // stays the same and the mapped error may set a new wait.
    result.fold(
        onSuccess = {
            viewModel.startResendTimer()
            viewModel._uiState.update {
                it.copy(
                    step = ForgotPasswordStep.EnterCode,
                    isRequestingCode = false,
                )
            }
        },
        onFailure = { throwable ->
            val apiError = ExceptionUtils.parseApiError(throwable, viewModel.moshi)
            val (msg, wait) = viewModel.mapApiMessageToUiError(apiError)
            viewModel._uiState.update { it.copy(isRequestingCode = false, errorMessage = msg, resendSeconds = wait) }
        },
    )
}
