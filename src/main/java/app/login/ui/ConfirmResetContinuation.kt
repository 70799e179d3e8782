/*
 * Runs the final password-reset step as a suspend function object over a snapshot of the form
 * state, and writes the result into the view model's UI state flow. It marks loading, calls the
 * confirm request, then takes one of three paths: success, a field-error response carried in
 * headers, or any other failure. Each path sets isLoading back to false.
 */
package app.login.ui

import app.network.ResponseHeadersException
import com.soldedor.android.R
import com.soldedor.android.feature.login.ForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ConfirmResetContinuation(
    private val viewModel: ForgotPasswordViewModel,
    private val state: ForgotPasswordUiState,
    private val onSuccess: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing both message fields first keeps an old error from showing while the new request
        // runs.
        viewModel._uiState.update {
            it.copy(isLoading = true, errorMessage = null, errorMessageResId = null)
        }
        // Email, code and new password come from the state captured at construction, not from the
        // flow's current value.
        val result = viewModel.confirmPasswordReset(state.email, state.code, state.newPassword)
        val error = result.exceptionOrNull()
        if (error == null) {
            viewModel._uiState.update {
                it.copy(step = ForgotPasswordStep.Success, isLoading = false)
            }
            onSuccess()
        } else if (error is ResponseHeadersException) {
            // Headers map a field name to a list of error keys, and only the email, geo,
            // newPassword and code entries are read.
            val fieldErrors = error.headers
            val emailErrors = fieldErrors["email"]
            // An unsupported email domain or region both end in the region error below.
            if (emailErrors == null || !emailErrors.contains("domain_not_supported")) {
                val geoErrors = fieldErrors["geo"]
                if (geoErrors == null || !geoErrors.contains("region_not_supported")) {
                    // Only the first error for each field is used.
                    val passwordError = fieldErrors["newPassword"]?.firstOrNull()
                    val codeError = fieldErrors["code"]?.firstOrNull()
                    val passwordErrorRes = if (passwordError != null) {
                        viewModel.getLocalizedPasswordError(passwordError)
                    } else {
                        null
                    }
                    // A password error takes the banner even when it has no localized resource.
                    // Example: newPassword ["x"] with no mapping plus code ["y"] gives
                    // errorMessageResId null, errorMessage "x" and codeError set. With neither key
                    // present, both banner fields end up null.
                    val errorRes = if (passwordError != null) {
                        passwordErrorRes
                    } else if (codeError != null) {
                        R.string.error_invalid_or_expired_code
                    } else {
                        null
                    }
                    val errorMessage = if (errorRes == null && passwordError != null) passwordError else null
                    viewModel._uiState.update {
                        it.copy(
                            codeError = if (codeError != null) R.string.error_invalid_or_expired_code else null,
                            passwordError = passwordErrorRes,
                            passwordErrorMessage = if (passwordErrorRes == null && passwordError != null) passwordError else null,
                            isLoading = false,
                            errorMessage = errorMessage,
                            errorMessageResId = errorRes,
                        )
                    }
                    return
                }
            }
            // Reached when email holds domain_not_supported or geo holds region_not_supported;
            // field errors are cleared so only the region message shows.
            viewModel._uiState.update {
                it.copy(
                    codeError = null,
                    passwordError = null,
                    passwordErrorMessage = null,
                    isLoading = false,
                    errorMessage = null,
                    errorMessageResId = R.string.error_gambling_not_available_in_region,
                )
            }
        } else {
            val message = error.message ?: "Unknown error"
            // The match is loose: a message such as "Invalid email" also marks the code field and,
            // not being a known key, is shown as raw text.
            val isCodeError = message == "ERROR_INVALID_OR_EXPIRED_CODE" ||
                message.contains("Invalid", ignoreCase = true) ||
                message.contains("expired", ignoreCase = true)
            // Known keys map to string resources, and any other text goes to errorMessage as is.
            val errorRes = when (message) {
                "ERROR_GAMBLING_NOT_AVAILABLE_IN_REGION" -> R.string.error_gambling_not_available_in_region
                "ERROR_TOO_MANY_REQUESTS" -> R.string.error_too_many_requests
                "ERROR_INVALID_OR_EXPIRED_CODE" -> R.string.error_invalid_or_expired_code
                else -> null
            }
            viewModel._uiState.update {
                it.copy(
                    codeError = if (isCodeError) R.string.error_invalid_or_expired_code else null,
                    isLoading = false,
                    errorMessage = if (errorRes == null) message else null,
                    errorMessageResId = errorRes,
                )
            }
        }
    }
}
