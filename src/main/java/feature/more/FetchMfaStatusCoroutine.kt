/*
 * Loads the multi-factor status into the view model's UI state, keeping isLoading true for the
 * duration and setting an error message, with a fallback text, on failure.
 */
package feature.more

import com.soldedor.android.feature.more.TwoFactorViewModel
import kotlinx.coroutines.flow.update

private suspend fun TwoFactorViewModel.FetchMfaStatusCoroutine() {
    _uiState.update { it.copy(isLoading = true, errorMessage = null) }

    getMfaStatus()
        .onSuccess { status ->
            _uiState.update {
                // The secret is cleared on every successful load, and enabledAt becomes text or
                // stays null.
                it.copy(
                    isLoading = false,
                    enabled = status.isEnabled,
                    enabledAt = status.enabledAt?.toString(),
                    secret = null,
                    errorMessage = null,
                )
            }
        }
        .onFailure { error ->
            _uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = error.message ?: "Failed to get MFA status",
                )
            }
        }
}
