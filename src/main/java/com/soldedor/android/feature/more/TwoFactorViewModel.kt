/*
 * Runs the authenticator-app flow: it reads whether two-factor sign-in is on, starts a setup that
 * returns a secret and an otpAuth URL, confirms the setup with a six-digit code, and turns the
 * feature off with a code. Status is fetched once on creation. Every network action sets loading
 * and clears the error, then writes the new values on success or stores the failure's message on
 * failure. verifySetup and disable share the typed code, and every successful action clears it.
 */
package com.soldedor.android.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.CountFetcher
import app.auth.Refresher
import app.auth.RepositoryTextLoadUseCase
import app.auth.TextFetchUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import feature.more.TwoFactorUiState
import feature.more.copy

/**
 * ViewModel: Two-Factor Authentication
 * Handles TOTP enable / disable flow.
 */
@HiltViewModel
class TwoFactorViewModel @Inject constructor(
    internal val getMfaStatus: CountFetcher,
    internal val startTotpSetup: Refresher,
    internal val verifyTotp: TextFetchUseCase,
    internal val disableTotp: RepositoryTextLoadUseCase
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        TwoFactorUiState(false, false, false, false, false, null, null, null, "", null, null, null)
    )
    val uiState: StateFlow<TwoFactorUiState> = _uiState.asStateFlow()

    init {
        checkStatus()
    }

    fun checkStatus() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            // A successful check also drops any secret, URL and typed code, so an unfinished setup
            // is abandoned. enabledAt is kept as text, or null when the result has none.
            getMfaStatus()
                .onSuccess { result ->
                    _uiState.update {
                        it.copy(
                            isLoading   = false,
                            enabled     = result.isEnabled,
                            enabledAt   = result.enabledAt?.toString(),
                            secret      = null,
                            otpAuthUrl  = null,
                            code        = ""
                        )
                    }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
                }
        }
    }

    fun startSetup() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            // Leaves enabled unchanged: the feature only turns on when verifySetup succeeds.
            startTotpSetup()
                .onSuccess { result ->
                    _uiState.update {
                        it.copy(
                            isLoading   = false,
                            secret      = result.secret,
                            otpAuthUrl  = result.otpAuthUrl,
                            code        = ""
                        )
                    }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
                }
        }
    }

    fun onCodeChanged(code: String) {
        // The length test looks at the raw input before non-digits are removed. For example,
        // "12-345" passes and becomes "12345", while a seventh character is ignored entirely and
        // the previous code stays.
        if (code.length <= 6) {
            _uiState.update {
                it.copy(code = code.filter { ch -> ch.isDigit() }, codeError = null, errorMessage = null)
            }
        }
    }

    fun verifySetup() {
        val code = _uiState.value.code
        // The check runs before launching, so a short code sets the message without touching the
        // loading flag. After the filter in onCodeChanged, six characters means six digits.
        if (code.length != 6) {
            _uiState.update { it.copy(errorMessage = "Code must be 6 digits") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            verifyTotp(code)
                .onSuccess {
                    _uiState.update {
                        // The toast is the only success message, and errorMessage stays null from
                        // the start of the call.
                        it.copy(
                            isLoading   = false,
                            enabled     = true,
                            secret      = null,
                            otpAuthUrl  = null,
                            code        = "",
                            toast = "Authenticator added successfully."
                        )
                    }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
                }
        }
    }

    fun disable() {
        // Reuses the same code field as setup, and the length check and the clearing of the code
        // on success match verifySetup.
        val code = _uiState.value.code
        if (code.length != 6) {
            _uiState.update { it.copy(errorMessage = "Code must be 6 digits") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            disableTotp(code)
                .onSuccess {
                    _uiState.update {
                        it.copy(
                            isLoading   = false,
                            enabled     = false,
                            isDisabling = false,
                            code        = "",
                            toast = "Authenticator removed."
                        )
                    }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
                }
        }
    }

    /**
     * Clears the one-shot toast set by verifySetup or disable.
     */
    fun clearToast() { _uiState.update { it.copy(toast = null) } }
}
