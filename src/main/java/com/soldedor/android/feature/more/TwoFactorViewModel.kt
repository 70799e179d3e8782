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
import ui.TwoFactorUiState

/**
 * ViewModel: Two-Factor Authentication
 * Handles TOTP enable / disable flow.
 */
@HiltViewModel
class TwoFactorViewModel @Inject constructor(
    private val getMfaStatus: CountFetcher,
    private val startTotpSetup: Refresher,
    private val verifyTotp: TextFetchUseCase,
    private val disableTotp: RepositoryTextLoadUseCase
) : ViewModel() {

    /**
     * The arguments are positional, so their order must match the TwoFactorUiState constructor.
     */
    private val _uiState = MutableStateFlow(
        TwoFactorUiState(false, false, false, false, false, null, null, null, "", null, null, null)
    )
    val uiState: StateFlow<TwoFactorUiState> = _uiState.asStateFlow()

    init {
        checkStatus()
    }

    fun checkStatus() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            runCatching { getMfaStatus() }
                .onSuccess { result ->
                    _uiState.update {
                        // Refreshing status leaves setup mode and drops any QR URI and typed code.
                        it.copy(
                            isLoading   = false,
                            isEnabled   = result.totpEnabled,
                            method      = result.preferredMethod,
                            isSetupMode = false,
                            qrUri       = null,
                            code        = ""
                        )
                    }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, error = e.message) }
                }
        }
    }

    fun startSetup() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            runCatching { startTotpSetup() }
                .onSuccess { result ->
                    _uiState.update {
                        it.copy(
                            isLoading   = false,
                            isSetupMode = true,
                            qrUri       = result.qrUri,
                            code        = ""
                        )
                    }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, error = e.message) }
                }
        }
    }

    fun onCodeChanged(code: String) {
        // The length is checked on raw input before filtering. For example, "12a" (3 chars) is
        // accepted and stored as "12". A 7-char paste such as "123 456" is ignored whole, and the
        // previous code stays.
        if (code.length <= 6) {
            _uiState.update {
                // Editing clears both the field error and the general error.
                it.copy(code = code.filter { ch -> ch.isDigit() }, codeError = null, error = null)
            }
        }
    }

    fun verifySetup() {
        val code = _uiState.value.code
        // The stored code holds only digits, so a length of 6 means six digits. The check runs
        // before launch, so a short code sends no request.
        if (code.length != 6) {
            _uiState.update { it.copy(error = "Code must be 6 digits") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            runCatching { verifyTotp(code) }
                .onSuccess {
                    // The QR URI is cleared once verified, so it is not shown again after setup.
                    _uiState.update {
                        it.copy(
                            isLoading   = false,
                            isEnabled   = true,
                            isSetupMode = false,
                            qrUri       = null,
                            code        = "",
                            toastMessage = "Authenticator added successfully."
                        )
                    }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, error = e.message) }
                }
        }
    }

    fun disable() {
        val code = _uiState.value.code
        // Disabling reuses the same code field as setup, and that field has the same 6-digit rule.
        if (code.length != 6) {
            _uiState.update { it.copy(error = "Code must be 6 digits") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            runCatching { disableTotp(code) }
                .onSuccess {
                    _uiState.update {
                        it.copy(
                            isLoading   = false,
                            isEnabled   = false,
                            isDisableMode = false,
                            code        = "",
                            toastMessage = "Authenticator removed."
                        )
                    }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, error = e.message) }
                }
        }
    }

    /**
     * The UI clears the toast after showing it, so the message doesn't reappear on the next
     * collection.
     */
    fun clearToast() { _uiState.update { it.copy(toastMessage = null) } }
}
