/*
 * Submits the login form and maps the outcome onto the LoginViewModel's UI state. It sets loading
 * first, calls the login use case, then on success clears the device-verification fields, starts
 * push registration and calls the caller's callback; on failure it branches on the exception type
 * into a two-factor prompt, a device-verification prompt or a general error.
 */
package app.login.ui

import com.soldedor.android.R
import com.soldedor.android.feature.login.LoginViewModel
import app.model.LoginRequest
import app.network.MfaRequiredException
import app.network.TokenException
import app.util.ExceptionUtils
import kotlinx.coroutines.flow.update

suspend fun loginSubmitAction(viewModel: LoginViewModel, state: LoginUiState, onSuccess: () -> Unit) {
    viewModel._uiState.update { it.copy(isLoading = true, error = null) }
    // Blank two-factor and device codes are sent as null rather than as empty strings.
    val result = viewModel.loginUseCase.login(
        LoginRequest(
            email = state.email,
            password = state.password,
            twoFactorCode = state.twoFactorCode.ifBlank { null },
            rememberMe = state.rememberMe,
            deviceVerificationCode = state.deviceVerificationCode.ifBlank { null },
        ),
    )
    result.onSuccess {
        viewModel._uiState.update { current ->
            current.copy(
                isLoading = false,
                isDeviceVerificationRequired = false,
                deviceVerificationCode = "",
                deviceVerificationRequestId = null,
                deviceVerificationDeviceName = null,
            )
        }
        // Push registration is started before onSuccess runs.
        viewModel.pushTokenManager.registerAsync()
        onSuccess()
    }.onFailure { error ->
        when (error) {
            is MfaRequiredException -> viewModel._uiState.update {
                // Shows a hint instead of a general error, so the form can ask for the two-factor
                // code.
                it.copy(isLoading = false, isTwoFactorRequired = true, error = null, twoFactorError = R.string.mfa_required_hint)
            }
            // The server asks to confirm this device before the login can complete
            is TokenException -> viewModel._uiState.update {
                // The exception's error and errorDescription are kept as the request id and device
                // name for the verification step.
                it.copy(
                    isDeviceVerificationRequired = true,
                    isLoading = false,
                    error = null,
                    deviceVerificationRequestId = error.error,
                    deviceVerificationDeviceName = error.errorDescription,
                )
            }
            else -> {
                val message = ExceptionUtils.toMessage(error, viewModel.moshi)
                viewModel._uiState.update {
                    // Only the message ERROR_INVALID_DEVICE_VERIFICATION_CODE also sets the field
                    // error; any other message clears it, while error always holds the message.
                    it.copy(
                        deviceVerificationError = if (message == "ERROR_INVALID_DEVICE_VERIFICATION_CODE") R.string.error_device_verification_code else null,
                        isLoading = false,
                        error = message,
                    )
                }
            }
        }
    }
}
