/*
 * Drives a password reset in two stages: an email stage that requests a code, and a reset that
 * takes a four-digit code plus a new password. The text input handlers clean the value and clear
 * the matching field error and the general error on every change. Actions check the current state
 * locally and only then launch network work in viewModelScope, passing this view model and a
 * snapshot of the state to sendCode, SendResetCodeContinuation or ConfirmResetContinuation. A
 * resend countdown runs in ResendTimerContinuation. The mapping functions turn server message text
 * into string resources, with the password matcher taking the first substring match in its order.
 */
package com.soldedor.android.feature.login

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ConfirmPasswordReset
import app.auth.StringLookup
import app.error.UiError
import app.login.ui.ConfirmResetContinuation
import app.login.ui.ForgotPasswordStep
import app.login.ui.ForgotPasswordUiState
import app.login.ui.ResendTimerContinuation
import app.login.ui.SendResetCodeContinuation
import app.login.ui.copy
import app.login.ui.sendCode
import com.soldedor.android.R
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for forgot password flow.
 *
 * Handles:
 * 1. Requesting password reset (sending code to email)
 * 2. Confirming reset with code and new password
 *
 * Backend error messages are mapped to localized UI strings via [mapApiMessageToUiError].
 */
@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    internal val requestPasswordReset: StringLookup,
    internal val confirmPasswordReset: ConfirmPasswordReset,
    internal val moshi: Moshi,
    @ApplicationContext private val context: Context
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        ForgotPasswordUiState(
            ForgotPasswordStep.EnterEmail, "", "", "", "", false, false,
            null, null, null, null, null, false, false, null, null, 0
        )
    )
    val uiState: StateFlow<ForgotPasswordUiState> = _uiState.asStateFlow()

    /** Seconds the user must wait before requesting another reset code */
    internal val resendTimeoutSeconds = 60
    private var resendJob: Job? = null

    fun startResendTimer() {
        // Cancelling the old job before launching ensures two timer coroutines never run at the
        // same time.
        resendJob?.cancel()
        resendJob = viewModelScope.launch { ResendTimerContinuation(this@ForgotPasswordViewModel)(this) }
    }

    // ============================================
    // Input Handlers
    // ============================================

    fun onEmailChanged(value: String) {
        _uiState.update {
            it.copy(
                email = value.trim(),
                emailError = null,
                errorMessage = null,
                errorMessageResId = null
            )
        }
    }

    fun onCodeChanged(value: String) {
        // Only allow digits, max 4 characters
        val filtered = value.filter { it.isDigit() }.take(4)
        // For example, pasting "12-34 56" filters to "123456", and take(4) then stores "1234".
        _uiState.update {
            it.copy(code = filtered, codeError = null, errorMessage = null, errorMessageResId = null)
        }
    }

    fun onNewPasswordChanged(value: String) {
        // The password is stored untrimmed. Both passwordError and passwordErrorMessage are
        // cleared so that no stale field message survives an edit.
        _uiState.update {
            it.copy(
                newPassword = value,
                passwordError = null,
                passwordErrorMessage = null,
                errorMessage = null,
                errorMessageResId = null
            )
        }
    }

    fun onConfirmPasswordChanged(value: String) {
        _uiState.update {
            it.copy(
                confirmPassword = value,
                confirmPasswordError = null,
                errorMessage = null,
                errorMessageResId = null
            )
        }
    }

    fun togglePasswordVisibility() {
        _uiState.update { it.copy(isPasswordVisible = !it.isPasswordVisible) }
    }

    fun toggleConfirmPasswordVisibility() {
        _uiState.update { it.copy(isConfirmPasswordVisible = !it.isConfirmPasswordVisible) }
    }

    fun goBackToEmail() {
        // The email is kept so the user can correct it, while the code, both passwords and every
        // field and general error are wiped. emailError, the visibility toggles and the countdown
        // stay as they were.
        _uiState.update {
            it.copy(
                step = ForgotPasswordStep.EnterEmail,
                code = "",
                newPassword = "",
                confirmPassword = "",
                codeError = null,
                passwordError = null,
                passwordErrorMessage = null,
                confirmPasswordError = null,
                errorMessage = null,
                errorMessageResId = null
            )
        }
    }

    // ============================================
    // Actions
    // ============================================

    /**
     * Request password reset code to be sent to the email.
     */
    fun requestCode() {
        // The snapshot is read once and handed to sendCode, so edits made after this call do not
        // change the request.
        val state = _uiState.value

        if (!isEmailValid(state.email)) {
            _uiState.update { it.copy(emailError = R.string.error_invalid_email) }
            return
        }

        viewModelScope.launch { sendCode(this@ForgotPasswordViewModel, state) }
    }

    fun resendCode() {
        val state = _uiState.value
        // Unlike requestCode, an invalid email here returns silently without setting emailError.
        if (!isEmailValid(state.email)) return
        // This blocks a resend while a request is in flight or the countdown is above zero; with
        // resendSeconds = 12, for example, the tap is ignored.
        if (state.isRequestingCode || state.resendSeconds > 0) return

        viewModelScope.launch { SendResetCodeContinuation(this@ForgotPasswordViewModel, state)(this) }
    }

    /**
     * Confirm password reset with code and new password.
     */
    fun resetPassword(onSuccess: () -> Unit) {
        // The checks run in order and stop at the first failure, so each attempt sets only one
        // field error. A three-digit code, for example, reports codeError even if the passwords
        // also differ.
        val state = _uiState.value

        // Validate code
        if (state.code.length != 4) {
            _uiState.update { it.copy(codeError = R.string.error_email_code) }
            return
        }

        // Validate password
        if (state.newPassword.length < 8) {
            // Seven characters fail and eight pass; the content itself is not checked here.
            _uiState.update { it.copy(passwordError = R.string.error_password_min) }
            return
        }

        // Validate passwords match
        if (state.newPassword != state.confirmPassword) {
            _uiState.update { it.copy(confirmPasswordError = R.string.error_password_mismatch) }
            return
        }

        // onSuccess is passed on to the continuation, and this method never calls it itself.
        viewModelScope.launch { ConfirmResetContinuation(this@ForgotPasswordViewModel, state, onSuccess)(this) }
    }

    // ============================================
    // Error message mapping
    // ============================================

    /**
     * Map backend API message to localized UI error.
     * The region-restriction code maps to a localized resource; any other message is shown as-is.
     */
    internal fun mapApiMessageToUiError(message: String): UiError {
        // This is an exact, case-sensitive comparison, so only this one code becomes a resource.
        // Any other text, including a differently cased variant, is shown raw.
        if (message == "ERROR_GAMBLING_NOT_AVAILABLE_IN_REGION") {
            return UiError(
                message = null,
                messageRes = R.string.error_gambling_not_available_in_region
            )
        }

        // No match → show raw message as-is
        return UiError(message = message, messageRes = null)
    }

    /**
     * Try to match password-specific errors to localized fields.
     * If no match, returns null and caller should show generic errorMessage.
     */
    internal fun getLocalizedPasswordError(serverMessage: String): Int? = when {
        // Password recently used
        serverMessage.contains("recently", ignoreCase = true) ||
        serverMessage.contains("reused", ignoreCase = true) ||
        serverMessage.contains("cannot be reused", ignoreCase = true) ->
            R.string.error_password_recently_used

        // Too short
        serverMessage.contains("too short", ignoreCase = true) ||
        serverMessage.contains("minimum", ignoreCase = true) ||
        serverMessage.contains("at least", ignoreCase = true) ->
            R.string.error_password_min

        // Too common
        serverMessage.contains("too common", ignoreCase = true) ||
        serverMessage.contains("common", ignoreCase = true) ->
            R.string.error_password_too_common

        // Too similar to user attributes
        serverMessage.contains("too similar", ignoreCase = true) ||
        serverMessage.contains("similar", ignoreCase = true) ->
            R.string.error_password_too_similar

        else -> null
    }

    /**
     * The blank check runs first. matches() requires the whole string to fit the platform's
     * EMAIL_ADDRESS pattern, not just a part of it.
     */
    private fun isEmailValid(email: String): Boolean {
        return !email.isBlank() &&
               Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
