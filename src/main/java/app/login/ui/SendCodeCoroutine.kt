package app.login.ui

import com.soldedor.android.feature.login.ForgotPasswordViewModel
import kotlinx.coroutines.flow.update
import app.util.ExceptionUtils

internal suspend fun sendCode(
    viewModel: ForgotPasswordViewModel,
    uiState: ForgotPasswordUiState,
) {
    // Clears any error left by an earlier failure before the new request starts.
    viewModel._uiState.update { it.copy(isRequestingCode = true, errorMessage = null, errorMessageResId = null) }
    val result = viewModel.requestPasswordReset(uiState.email)
    // On success the resend timer starts before the step moves to EnterCode. On failure the step
    // stays the same and the mapped error is shown.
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
            val apiError = ExceptionUtils.toMessage(throwable, viewModel.moshi)
            val (msg, messageRes) = viewModel.mapApiMessageToUiError(apiError)
            viewModel._uiState.update { it.copy(isRequestingCode = false, errorMessage = msg, errorMessageResId = messageRes) }
        },
    )
}
