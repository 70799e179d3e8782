/*
 * Keeps the registration form in one StateFlow that every input handler rewrites with copy,
 * storing string resource ids as field errors. Email verification runs in steps. requestCode
 * checks the address and hands a snapshot to requestEmailOtpAction, and typing a four-digit code
 * leads maybeVerifyEmailCode to launch VerifyEmailCodeCoroutine. Changing the email cancels the
 * resend countdown and clears the code and verified flags, so a new address needs a fresh code.
 * register validates the current snapshot and only then launches RegisterSubmitCoroutine with the
 * caller's onSuccess callback.
 */
package com.soldedor.android.feature.login

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.RegisterUseCase
import app.auth.RequestOtpUseCase
import app.auth.VerifyOtpUseCase
import app.login.ui.Country
import app.login.ui.RegisterSubmitCoroutine
import app.login.ui.RegistrationUiState
import app.login.ui.VerifyEmailCodeCoroutine
import app.login.ui.copy
import app.login.ui.requestEmailOtpAction
import app.login.ui.resendTimerCountdown
import app.push.PushTokenManager
import com.soldedor.android.R
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class RegistrationViewModel @Inject constructor(
    val register: RegisterUseCase,
    val requestOtp: RequestOtpUseCase,
    val verifyOtp: VerifyOtpUseCase,
    val moshi: Moshi,
    val pushTokenManager: PushTokenManager,
) : ViewModel() {

    /**
     * The arguments are positional, so they must follow RegistrationUiState's constructor order.
     * The country starts as Country.RUSSIA and the text fields start empty.
     */
    val _uiState = MutableStateFlow(
        RegistrationUiState(
            Country.RUSSIA, "", "", "", "", "", true, false, false, 0, false, false, false, false,
            null, null, null, null, null, null, false
        )
    )
    val uiState = _uiState.asStateFlow()
    val resendTimeoutSeconds = 60
    /**
     * Holds the running countdown so that startResendTimer and onEmailChanged can cancel it before
     * anything else happens.
     */
    private var resendJob: Job? = null

    fun onCountrySelected(country: Country) {
        _uiState.update { it.copy(selectedCountry = country, phoneError = null, errorMessage = null) }
        // Re-running the phone handler on the stored number trims it to the new country's limit.
        // For example, 12 stored digits become 10 after switching to "+7".
        onPhoneChanged(_uiState.value.phone)
    }

    fun onEmailChanged(value: String) {
        val trimmed = value.trim()
        val error = when {
            trimmed.isBlank() -> null
            !isEmailValid(trimmed) -> R.string.error_invalid_email
            else -> null
        }
        // A code sent to the previous address no longer applies, so its timer stops and
        // resendSeconds returns to 0.
        resendJob?.cancel()
        _uiState.update {
            it.copy(
                email = trimmed,
                emailError = error,
                isEmailVerified = false,
                isCodeSent = false,
                isVerifyingEmailCode = false,
                emailCode = "",
                emailCodeError = null,
                errorMessage = null,
                resendSeconds = 0
            )
        }
    }

    fun onEmailCodeChanged(value: String) {
        // Non-digits are dropped and at most four digits are kept, so "12a345" becomes "1234".
        val digits = value.filter { it.isDigit() }.take(4)
        val error = when {
            digits.isBlank() -> null
            digits.length < 4 -> R.string.error_email_code
            else -> null
        }
        _uiState.update {
            it.copy(
                emailCode = digits,
                emailCodeError = error,
                isEmailVerified = false,
                errorMessage = null
            )
        }
        // Verification starts only from here, once the code reaches four digits.
        maybeVerifyEmailCode()
    }

    fun onPhoneChanged(value: String) {
        val state = _uiState.value
        // Longest national number accepted for the selected dial code
        val maxLength = when (state.selectedCountry.dialCode) {
            "+1", "+7" -> 10
            "+86" -> 11
            else -> 15
        }
        // Separators are stripped before the cap is applied. With "+86", the input
        // "138-0013-8000-9" keeps its first 11 digits.
        val digits = value.filter { it.isDigit() }.take(maxLength)

        val error = null

        _uiState.update {
            it.copy(
                phone = digits,
                phoneError = error,
                errorMessage = null
            )
        }
    }

    fun onPasswordChanged(value: String) {
        val error = when {
            value.isBlank() -> null
            value.length < 8 -> R.string.error_password_min
            else -> null
        }
        val confirmError = when {
            // The confirmation is re-checked against the new password, so a mismatch error appears
            // or clears when either field changes. A blank confirmation shows no error.
            _uiState.value.confirmPassword.isBlank() -> null
            _uiState.value.confirmPassword != value -> R.string.error_password_mismatch
            else -> null
        }
        _uiState.update {
            it.copy(password = value, passwordError = error, confirmPasswordError = confirmError, errorMessage = null)
        }
    }

    fun onConfirmPasswordChanged(value: String) {
        val error = when {
            value.isBlank() -> null
            value != _uiState.value.password -> R.string.error_password_mismatch
            else -> null
        }
        _uiState.update { it.copy(confirmPassword = value, confirmPasswordError = error, errorMessage = null) }
    }

    fun requestCode() {
        val current = _uiState.value
        if (!isEmailValid(current.email)) {
            _uiState.update { it.copy(emailError = R.string.error_invalid_email) }
            return
        }

        // current is captured before launch, so the request uses the form as it was when the code
        // was requested.
        viewModelScope.launch { requestEmailOtpAction(this@RegistrationViewModel, current) }
    }

    fun startResendTimer() {
        resendJob?.cancel()
        resendJob = viewModelScope.launch { resendTimerCountdown(this@RegistrationViewModel) }
    }

    fun register(onSuccess: () -> Unit) {
        val current = _uiState.value
        // validateInput sets an error on every failing field, not only the first one, and returns
        // false if any check failed.
        if (!validateInput(current)) return

        viewModelScope.launch {
            RegisterSubmitCoroutine(
                this@RegistrationViewModel,
                current,
                onSuccess
            )()
        }
    }

    /**
     * Joins the dial code without its plus sign and the national digits. For example, "+7" and
     * "9123456789" give "79123456789". A blank phone yields null.
     */
    fun buildPhoneForRequest(state: RegistrationUiState): String? {
        if (state.phone.isBlank()) return null
        val dial = state.selectedCountry.dialCode.removePrefix("+")
        return buildString {
            append(dial)
            append(state.phone)
        }
    }

    private fun validateInput(state: RegistrationUiState): Boolean {
        var valid = true

        if (!isEmailValid(state.email)) {
            valid = false
            _uiState.update { it.copy(emailError = R.string.error_invalid_email) }
        }

        if (state.password.length < 8) {
            valid = false
            _uiState.update { it.copy(passwordError = R.string.error_password_min) }
        }

        if (state.confirmPassword != state.password) {
            valid = false
            _uiState.update { it.copy(confirmPasswordError = R.string.error_password_mismatch) }
        }

        // Registration cannot go ahead until the code has been verified. The error is shown on the
        // code field.
        if (!state.isEmailVerified) {
            valid = false
            _uiState.update { it.copy(emailCodeError = R.string.error_email_code) }
        }

        val phone = state.phone
        // The phone number is optional. A blank number passes, but a non-blank one needs at least
        // 6 digits.
        if (!phone.isBlank()) {
            if (phone.length < 6) {
                valid = false
                _uiState.update { it.copy(phoneError = R.string.error_invalid_phone) }
            }
        }

        return valid
    }

    private fun isEmailValid(email: String): Boolean {
        if (email.isBlank()) return false
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun toggleRememberMe() {
        _uiState.update { it.copy(rememberMe = !it.rememberMe) }
    }

    companion object {
        private const val PURPOSE_REGISTRATION = "email_verify"
    }

    private fun maybeVerifyEmailCode() {
        val snapshot = _uiState.value
        if (!isEmailValid(snapshot.email)) return
        // Prevents a second verification from starting while one is running or after one has
        // succeeded.
        if (snapshot.isEmailVerified || snapshot.isVerifyingEmailCode) return
        val code = snapshot.emailCode
        if (code.length < 4) return

        // The snapshot is passed in so the coroutine checks the email and code that triggered it,
        // even if the fields change afterwards.
        viewModelScope.launch { VerifyEmailCodeCoroutine(this@RegistrationViewModel, snapshot)() }
    }
}
