/*
 * Runs one login attempt: it sets loading on the view model's state, sends a code login request
 * built from the captured form state, and on either outcome writes the result back to that state
 * with isLoading cleared.
 */
package app.login.ui

import app.model.LoginCodeRequest
import com.soldedor.android.R
import com.soldedor.android.feature.login.LoginViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network.MfaRequiredException
import app.network.TokenException
import app.push.PushTokenRegistrationAction
import app.util.ExceptionUtils

class LoginSubmitCoroutine(
    private val viewModel: LoginViewModel,
    private val state: LoginUiState,
    private val onSuccess: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel._uiState.update { it.copy(isLoading = true) }
        // Blank two-factor and device verification codes are sent as null. The values come from
        // the state given at construction, not from the view model's current state.
        viewModel.loginByCode.execute(LoginCodeRequest(state.email, state.password, state.twoFactorCode.ifBlank { null }, state.rememberMe, state.deviceVerificationCode.ifBlank { null })).fold(
            onSuccess = { viewModel._uiState.update { it.copy(loginSuccessToken = "", isLoading = false, hasErrorResponse = false, errorResponse = null, errorDescription = null) }
                viewModel.pushTokenManager.scope.launch { PushTokenRegistrationAction(viewModel.pushTokenManager).invoke() }
                onSuccess()
            },
            onFailure = { e ->
                when {
                    // A required second factor is not stored as an error; it sets requires2FA with
                    // a hint resource.
                    e is MfaRequiredException -> viewModel._uiState.update { it.copy(isLoading = false, requires2FA = true, errorMessageRes = R.string.mfa_required_hint) }
                    // Token errors keep the server code and description and clear any generic
                    // errorMessage.
                    e is TokenException -> viewModel._uiState.update { it.copy(isLoading = false, hasErrorResponse = true, errorResponse = e.errorCode, errorDescription = e.errorDescription, errorMessage = null) }
                    else -> {
                        val msg = ExceptionUtils.toMessage(e, viewModel.moshi)
                        // Only the exact message ERROR_INVALID_DEVICE_VERIFICATION_CODE maps to a
                        // string resource; any other message leaves errorDevVerifyCodeRes null.
                        viewModel._uiState.update { it.copy(isLoading = false, errorMessage = msg, errorDevVerifyCodeRes = when (msg) { "ERROR_INVALID_DEVICE_VERIFICATION_CODE" -> R.string.error_device_verification_code; else -> null }) }
                    }
                }
            }
        )
    }
}
