/*
 * Drives the login screen: it holds one LoginUiState in a StateFlow, checks input, and runs
 * password or emailed-code sign-in through injected use cases, including the two-factor and
 * device-verification steps the server can ask for. Every handler changes state through
 * _uiState.update, and the screen reads uiState. Requesting an emailed code sets hasRequestedCode
 * and starts a 60-second resend countdown; in email-code mode, four typed digits let
 * autoLoginIfReady or login submit them. Each sign-in first awaits a push token, and on success
 * registers it and calls the caller's callback. The last typed email is kept in shared preferences
 * and restored when the view model is created.
 */
package com.soldedor.android.feature.login

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LoginByCodeUseCase
import app.auth.LoginUseCase
import app.auth.RequestLoginCodeUseCase
import app.auth.RequestOtpUseCase
import app.auth.VerifyOtpUseCase
import com.soldedor.android.R
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.login.ui.LoginMode
import app.login.ui.LoginUiState
import app.login.ui.copy
import app.push.PushTokenManager

/**
 * Hilt supplies the application context, which is used for shared preferences and string lookups,
 * plus the auth use cases, a Moshi instance for reading verification payloads, and the push token
 * manager.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val loginUseCase: LoginUseCase,
    private val loginByCode: LoginByCodeUseCase,
    private val requestLoginCode: RequestLoginCodeUseCase,
    private val requestOtp: RequestOtpUseCase,
    private val verifyOtp: VerifyOtpUseCase,
    private val moshi: Moshi,
    private val pushTokenManager: PushTokenManager,
) : ViewModel() {
    /**
     * Starts in LoginMode.Password. The other arguments are positional and bind by order to
     * LoginUiState's constructor, so reordering that constructor's parameters would move these
     * values into different fields without any error.
     */
    private val _uiState = MutableStateFlow(
        LoginUiState(
            LoginMode.Password, "", "", "", "", "",
            false, true, false, false, false, false, 0,
            false, false, false, false,
            null, null, null, null, null, null, null, null,
        )
    )
    /**
     * Holds the single running countdown so that a new one can cancel it first.
     */
    private var resendJob: Job? = null
    /**
     * Read-only view of the same flow; only this class writes state.
     */
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * Start value of the resend countdown, in one-second ticks.
     */
    val resendTimeoutSeconds = 60

    init {
        // Reads the same file and key that onEmailChanged writes, so a returning user sees the
        // last address they typed.
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val lastEmail = prefs.getString("last_login_email", "") ?: ""

        // A missing key falls back to an empty string, and whitespace-only values are also
        // skipped, so only a real saved address replaces the initial email.
        if (lastEmail.trim().isNotEmpty()) {
            _uiState.update { it.copy(email = lastEmail.trim()) }
        }
    }

    /**
     * Gives the email check used by every request and login path. A blank value fails at once;
     * otherwise the whole string must match the platform email pattern, because matches() rejects
     * partial matches.
     */
    private fun isEmailValid(email: String): Boolean {
        if (email.isBlank()) return false
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Restarts the resend countdown: isCodeSent turns true and resendSeconds counts down from
     * resendTimeoutSeconds once per second.
     */
    fun startResendTimer() {
        // Without this cancel, two loops could run together after a repeated request and each
        // would subtract a second, halving the countdown.
        resendJob?.cancel()

        resendJob = viewModelScope.launch {
            _uiState.update { it.copy(resendSeconds = resendTimeoutSeconds, isCodeSent = true) }
            // The condition reads the live state on each pass, so another handler that sets
            // resendSeconds to 0 (onEmailChanged, or switchMode into Password) makes the loop end
            // at its next check.
            while (_uiState.value.resendSeconds > 0) {
                delay(1000)
                _uiState.update { it.copy(resendSeconds = it.resendSeconds - 1) }
            }
            // With the default of 60, this runs after 60 one-second delays, when the counter
            // reaches 0, and it clears isCodeSent.
            _uiState.update { it.copy(isCodeSent = false) }
        }
    }

    /**
     * Stores the trimmed email on every change and resets all code, two-factor,
     * device-verification and countdown state, so nothing obtained for one address carries over to
     * another.
     */
    fun onEmailChanged(value: String) {
        val cleaned = value.trim()
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // apply() writes asynchronously, so this per-keystroke save does not block the main
        // thread.
        prefs.edit().putString("last_login_email", cleaned).apply()
        _uiState.update {
            it.copy(
                email = cleaned,
                emailError = null,
                loginCodeError = null,
                twoFactorError = null,
                isEmailVerified = false,
                isVerifyingEmailCode = false,
                isTwoFactorRequired = false,
                isDeviceVerificationRequired = false,
                deviceVerificationCode = "",
                deviceVerificationError = null,
                loginCode = "",
                twoFactorCode = "",
                hasRequestedCode = false,
                isCodeSent = false,
                resendSeconds = 0,
                errorMessage = null,
            )
        }
    }

    /**
     * Clears only the errors a new password could fix; the two-factor and device-verification
     * progress is kept.
     */
    fun onPasswordChanged(value: String) {
        _uiState.update {
            it.copy(
                password = value,
                passwordError = null,
                twoFactorError = null,
                errorMessage = null,
            )
        }
    }

    fun onLoginCodeChanged(value: String) {
        // 이메일 코드 모드는 4자리, 그 외에는 최대 8자리
        val maxLength = if (_uiState.value.loginMode == LoginMode.EmailCode) 4 else 8
        // Non-digits are dropped before truncating. For example, "12a3-45" becomes "12345", then
        // "1234" in email-code mode.
        val filtered = value.filter { it.isDigit() }.take(maxLength)
        _uiState.update { it.copy(loginCode = filtered, loginCodeError = null, errorMessage = null) }
    }

    fun onTwoFactorCodeChanged(value: String) {
        // For example, "12 34 56 7" becomes "123456".
        val filtered = value.filter { it.isDigit() }.take(6)
        _uiState.update {
            it.copy(
                twoFactorCode = filtered,
                twoFactorError = null,
                isTwoFactorRequired = it.isTwoFactorRequired || filtered.isNotEmpty(),
                errorMessage = null,
            )
        }
    }

    /**
     * For example, "9-8-7-6-5" becomes "9876", the length that the login checks require when
     * device verification is pending.
     */
    fun onDeviceVerificationCodeChanged(value: String) {
        val filtered = value.filter { it.isDigit() }.take(4)
        _uiState.update { it.copy(deviceVerificationCode = filtered, deviceVerificationError = null, errorMessage = null) }
    }

    /**
     * Sends a sign-in code to the current email. It checks synchronously and shows an email error
     * instead of launching when the address is invalid.
     */
    fun requestEmailCode() {
        val state = _uiState.value
        if (!isEmailValid(state.email)) {
            _uiState.update { it.copy(emailError = R.string.error_invalid_email) }
            return
        }
        // The launch uses the email captured above, so edits made while the request is in flight
        // do not change the address used.
        viewModelScope.launch {
            _uiState.update { it.copy(isRequestingCode = true, emailError = null, loginCodeError = null, errorMessage = null) }
            // Only success sets hasRequestedCode, which autoLoginIfReady requires; failure leaves
            // the countdown untouched and shows a send error.
            requestLoginCode(state.email).fold(
                onSuccess = {
                    _uiState.update { it.copy(isRequestingCode = false, hasRequestedCode = true) }
                    startResendTimer()
                },
                onFailure = {
                    _uiState.update { it.copy(isRequestingCode = false, loginCodeError = R.string.error_send_code) }
                },
            )
        }
    }

    /**
     * Asks for a one-time code with the email-verify purpose that maybeVerifyEmailCode later
     * checks. Unlike requestEmailCode, it resets isEmailVerified and does not set
     * hasRequestedCode.
     */
    fun requestEmailVerifyCode() {
        val state = _uiState.value
        if (!isEmailValid(state.email)) {
            _uiState.update { it.copy(emailError = R.string.error_invalid_email) }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isRequestingCode = true, loginCodeError = null, errorMessage = null) }
            requestOtp(
                email = state.email,
                purpose = PURPOSE_EMAIL_VERIFY,
                altchaToken = null,
            ).fold(
                onSuccess = {
                    _uiState.update { it.copy(isRequestingCode = false, isEmailVerified = false) }
                    startResendTimer()
                },
                onFailure = {
                    _uiState.update { it.copy(isRequestingCode = false, loginCodeError = R.string.error_send_code) }
                },
            )
        }
    }

    /**
     * Choosing the current mode changes nothing. Entering Password clears the typed code, the
     * requested flag and the countdown, while entering EmailCode keeps them, so a code requested
     * earlier stays usable. Both directions clear two-factor progress, email verification and
     * errors.
     */
    fun switchMode(mode: LoginMode) {
        if (mode == _uiState.value.loginMode) return
        _uiState.update {
            it.copy(
                loginMode = mode,
                loginCode = if (mode == LoginMode.Password) "" else it.loginCode,
                twoFactorCode = "",
                isPasswordVisible = if (mode == LoginMode.Password) it.isPasswordVisible else false,
                isLoading = false,
                isRequestingCode = false,
                hasRequestedCode = if (mode == LoginMode.Password) false else it.hasRequestedCode,
                isCodeSent = if (mode == LoginMode.Password) false else it.isCodeSent,
                resendSeconds = if (mode == LoginMode.Password) 0 else it.resendSeconds,
                isTwoFactorRequired = false,
                isEmailVerified = false,
                isVerifyingEmailCode = false,
                passwordError = null,
                loginCodeError = null,
                twoFactorError = null,
                errorMessage = null,
            )
        }
    }

    /**
     * Switching to EmailCode always resets this to hidden.
     */
    fun togglePasswordVisibility() {
        _uiState.update { it.copy(isPasswordVisible = !it.isPasswordVisible) }
    }

    fun toggleRememberMe() {
        _uiState.update { it.copy(rememberMe = !it.rememberMe) }
    }

    /**
     * Sends the submit action to the flow for the current mode.
     */
    fun login(onLoginSuccess: () -> Unit) {
        when (_uiState.value.loginMode) {
            LoginMode.Password -> loginWithPassword(onLoginSuccess)
            LoginMode.EmailCode -> loginWithEmailCode(onLoginSuccess)
        }
    }

    /**
     * The checks run in a fixed order (email, password, two-factor, device code), and each failing
     * check sets only its own error and stops, so the user sees one problem at a time.
     */
    private fun loginWithPassword(onLoginSuccess: () -> Unit) {
        val state = _uiState.value
        if (!isEmailValid(state.email)) {
            _uiState.update { it.copy(emailError = R.string.error_invalid_email) }
            return
        }
        if (state.password.isBlank()) {
            _uiState.update { it.copy(passwordError = R.string.error_password_required) }
            return
        }
        // 2단계 인증이 필요하거나 코드가 입력된 경우 6자리여야 함
        if (state.isTwoFactorRequired || state.twoFactorCode.isNotBlank()) {
            // Applies whenever the server asked for a second factor or the user began typing one,
            // so a partial code is never sent.
            if (state.twoFactorCode.length != 6) {
                _uiState.update { it.copy(twoFactorError = R.string.error_2fa_code) }
                return
            }
        }
        // Device verification adds a four-digit code only after a response has asked for it.
        if (state.isDeviceVerificationRequired && state.deviceVerificationCode.length != 4) {
            _uiState.update { it.copy(deviceVerificationError = R.string.error_device_verification_code) }
            return
        }

        // The request works from the snapshot taken at the top, so typing during loading does not
        // change what is sent.
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true,
                    passwordError = null,
                    emailError = null,
                    loginCodeError = null,
                    twoFactorError = null,
                    errorMessage = null,
                )
            }

            // Waits for a push token before the network call, so the token is sent with the
            // credentials.
            val pushToken = pushTokenManager.ensureToken()
            // An incomplete code becomes null through takeIf. For example, an empty two-factor
            // field sends null, while "123456" is sent as it is.
            loginUseCase(
                state.email,
                state.password,
                pushToken,
                state.twoFactorCode.takeIf { it.length == 6 },
                state.deviceVerificationCode.takeIf { it.length == 4 },
            ).fold(
                onSuccess = { result ->
                    if (result.twoFactorRequired) {
                        // The server wants a second factor: the screen stays on login with the
                        // two-factor field now required, and the next submit must include six
                        // digits.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                isTwoFactorRequired = true,
                                twoFactorError = null,
                                errorMessage = null,
                            )
                        }
                        // The two-factor request is checked first, so a response that sets both
                        // flags asks for the second factor before the device code.
                        return@fold
                    }
                    if (result.deviceVerificationRequired) {
                        // Marks device verification as pending and shows the sent notice through
                        // errorMessage, so the next submit must carry the four-digit device code.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                isDeviceVerificationRequired = true,
                                deviceVerificationError = null,
                                errorMessage = context.getString(R.string.device_verification_sent),
                            )
                        }
                        return@fold
                    }
                    // The push token is registered for the new session without waiting for it.
                    pushTokenManager.registerAsync()
                    onLoginSuccess()
                    _uiState.update {
                        // Loading is cleared only after the callback has run.
                        it.copy(
                            isLoading = false,
                            isTwoFactorRequired = false,
                            errorMessage = null,
                        )
                    }
                },
                onFailure = { throwable ->
                    val deviceVerificationRequired = throwable.message == "device_verification_required"
                    _uiState.update {
                        // An error whose message is exactly "device_verification_required" starts
                        // device verification; any other failure clears that flag and shows a
                        // generic login error under the password field.
                        it.copy(
                            isLoading = false,
                            isDeviceVerificationRequired = deviceVerificationRequired,
                            deviceVerificationError = null,
                            errorMessage = if (deviceVerificationRequired) {
                                context.getString(R.string.device_verification_sent)
                            } else {
                                null
                            },
                            passwordError = if (deviceVerificationRequired) null else R.string.error_login,
                        )
                    }
                },
            )
        }
    }

    /**
     * A silent form of the email-code login for calling after each change: every unmet condition
     * returns without setting an error. It waits until a code was requested, exactly four digits
     * are present, no request is running, and no second factor is involved.
     */
    fun autoLoginIfReady(onLoginSuccess: () -> Unit) {
        val state = _uiState.value
        if (state.loginMode != LoginMode.EmailCode) return
        // Keeps repeated calls from starting a second request while one is still running.
        if (state.isLoading || state.isRequestingCode) return
        if (!isEmailValid(state.email)) return
        if (!state.hasRequestedCode) return
        if (state.loginCode.length != 4) return
        // Once a second factor is involved, the form is only submitted through an explicit login
        // call.
        if (state.isTwoFactorRequired || state.twoFactorCode.isNotBlank()) return
        loginWithEmailCode(onLoginSuccess)
    }

    /**
     * Mirrors loginWithPassword but sends the four-digit emailed code through loginByCode, and
     * puts code problems and failures on loginCodeError instead of passwordError.
     */
    private fun loginWithEmailCode(onLoginSuccess: () -> Unit) {
        val state = _uiState.value
        if (!isEmailValid(state.email)) {
            _uiState.update { it.copy(emailError = R.string.error_invalid_email) }
            return
        }
        if (state.loginCode.length != 4) {
            _uiState.update { it.copy(loginCodeError = R.string.error_email_code) }
            return
        }
        // Uses the same two-factor and device-code rules as the password flow.
        if (state.isTwoFactorRequired || state.twoFactorCode.isNotBlank()) {
            if (state.twoFactorCode.length != 6) {
                _uiState.update { it.copy(twoFactorError = R.string.error_2fa_code) }
                return
            }
        }
        if (state.isDeviceVerificationRequired && state.deviceVerificationCode.length != 4) {
            _uiState.update { it.copy(deviceVerificationError = R.string.error_device_verification_code) }
            return
        }

        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true,
                    loginCodeError = null,
                    emailError = null,
                    passwordError = null,
                    twoFactorError = null,
                    errorMessage = null,
                )
            }

            // As in the password flow, the token is awaited first so it goes out with the request.
            val pushToken = pushTokenManager.ensureToken()
            // The snapshot's email and code are sent, along with optional second-factor and device
            // codes that are present only when complete.
            loginByCode(
                state.email,
                state.loginCode,
                pushToken,
                state.twoFactorCode.takeIf { it.length == 6 },
                state.deviceVerificationCode.takeIf { it.length == 4 },
            ).fold(
                onSuccess = { result ->
                    if (result.twoFactorRequired) {
                        // Same handling as the password flow: stay on the screen and require six
                        // digits next time.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                isTwoFactorRequired = true,
                                twoFactorError = null,
                                errorMessage = null,
                            )
                        }
                        return@fold
                    }
                    if (result.deviceVerificationRequired) {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                isDeviceVerificationRequired = true,
                                deviceVerificationError = null,
                                errorMessage = context.getString(R.string.device_verification_sent),
                            )
                        }
                        return@fold
                    }
                    // The push token is registered for the new session without waiting for it.
                    pushTokenManager.registerAsync()
                    onLoginSuccess()
                    _uiState.update {
                        // Besides the password-flow reset, this also clears the email-verification
                        // flags.
                        it.copy(
                            isLoading = false,
                            isTwoFactorRequired = false,
                            isEmailVerified = false,
                            isVerifyingEmailCode = false,
                            errorMessage = null,
                        )
                    }
                },
                onFailure = { throwable ->
                    val deviceVerificationRequired = throwable.message == "device_verification_required"
                    _uiState.update {
                        // Failure text goes under the code field; the device-verification string
                        // triggers the same pending state as in the password flow.
                        it.copy(
                            isLoading = false,
                            isDeviceVerificationRequired = deviceVerificationRequired,
                            deviceVerificationError = null,
                            errorMessage = if (deviceVerificationRequired) {
                                context.getString(R.string.device_verification_sent)
                            } else {
                                null
                            },
                            loginCodeError = if (deviceVerificationRequired) null else R.string.error_login,
                        )
                    }
                },
            )
        }
    }

    /**
     * The property names match the payload keys exactly as written, which is how the adapter below
     * maps them.
     */
    private data class EmailVerifyMeta(
        val email_verified: Boolean,
        val masked_email: String?,
    )

    /**
     * Checks a typed email-verify code and records whether the address is verified. The guards
     * return silently, and an active check or earlier success prevents a repeat request.
     */
    private fun maybeVerifyEmailCode() {
        val state = _uiState.value
        if (!isEmailValid(state.email)) {
            return
        }
        if (state.isEmailVerified || state.isVerifyingEmailCode) return
        /**
         * In email-code mode the input is capped at four digits, so this passes only once all four
         * are typed.
         */
        if (state.loginCode.length < 4) return

        viewModelScope.launch {
            _uiState.update { it.copy(isVerifyingEmailCode = true, loginCodeError = null, errorMessage = null) }
            // Uses the snapshot's email and code with the same purpose string that
            // requestEmailVerifyCode sent.
            verifyOtp(
                email = state.email,
                code = state.loginCode,
                purpose = PURPOSE_EMAIL_VERIFY,
            ).fold(
                onSuccess = { payload ->
                    val resp = runCatching { moshi.adapter(EmailVerifyMeta::class.java).fromJsonValue(payload) }.getOrNull()
                    val verified = resp?.email_verified == true

                    if (verified) {
                        // Only an explicit true in the payload counts; a payload that fails to
                        // parse becomes null and falls through to the error branch.
                        _uiState.update {
                            it.copy(
                                isVerifyingEmailCode = false,
                                isEmailVerified = true,
                                loginCodeError = null,
                                errorMessage = null,
                            )
                        }
                    } else {
                        // A parsed but false flag gets the same code error as a failed call.
                        _uiState.update {
                            it.copy(
                                isVerifyingEmailCode = false,
                                isEmailVerified = false,
                                loginCodeError = R.string.error_email_code,
                                errorMessage = null,
                            )
                        }
                    }
                },
                onFailure = {
                    _uiState.update {
                        // A network or server failure also leaves the address unverified and shows
                        // the code error.
                        it.copy(
                            isVerifyingEmailCode = false,
                            isEmailVerified = false,
                            loginCodeError = R.string.error_email_code,
                            errorMessage = null,
                        )
                    }
                },
            )
        }
    }

    /**
     * A shared constant, so that requesting and verifying an email code always use the same
     * purpose value.
     */
    companion object {
        private const val PURPOSE_EMAIL_VERIFY = "email_verify"
    }
}
