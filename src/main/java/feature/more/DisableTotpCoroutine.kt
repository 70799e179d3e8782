/*
 * Turns off TOTP two-factor with a user-entered code, moving the view model's UI state through an
 * isDisabling phase to either a cleared, disabled state or an error.
 */
package feature.more

import com.soldedor.android.feature.more.TwoFactorViewModel
import kotlinx.coroutines.flow.update

private suspend fun TwoFactorViewModel.DisableTotpCoroutine(code: String) {
    // Both error fields are cleared first, so a message from the previous attempt does not stay on
    // screen while the request runs.
    _uiState.update { it.copy(isDisabling = true, errorMessage = null, codeError = null) }

    disableTotp(code)
        .onSuccess {
            _uiState.update {
                it.copy(
                    isDisabling = false,
                    enabled = false,
                    secret = null,
                    otpAuthUrl = null,
                    code = "",
                    toast = "2FA disabled successfully",
                )
            }
            // Reload the 2FA status
            checkStatus()
        }
        .onFailure { error ->
            _uiState.update {
                // A null error message leaves errorMessage null but still puts a fallback text
                // under the code field.
                it.copy(
                    isDisabling = false,
                    errorMessage = error.message,
                    codeError = error.message ?: "Invalid code",
                )
            }
        }
}
