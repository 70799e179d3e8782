/*
 * A suspend callable that runs a TOTP verification through TwoFactorViewModel and writes the
 * result into the view model's _uiState. First it sets isVerifying and clears old errors. Then it
 * calls verifyTotp(code), whose result is handled with onSuccess and onFailure.
 */
package feature.more

import com.soldedor.android.feature.more.TwoFactorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class VerifyTotpLambda(
    private val viewModel: TwoFactorViewModel,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Clearing errorMessage and codeError before the call keeps an earlier failure from still
        // showing while the new attempt runs.
        viewModel._uiState.update { it.copy(isVerifying = true, errorMessage = null, codeError = null) }
        viewModel.verifyTotp(code)
            .onSuccess {
                viewModel._uiState.update { state ->
                    state.copy(isVerifying = false, enabled = true, secret = null, otpAuthUrl = null, code = "", toast = "2FA enabled successfully")
                }
                // On success, secret, otpAuthUrl and the entered code are cleared, and checkStatus
                // is called to refresh the status.
                viewModel.checkStatus()
            }
            .onFailure { error ->
                viewModel._uiState.update {
                    // codeError falls back to "Invalid code" when the error has no message, while
                    // errorMessage stays null in that case.
                    it.copy(isVerifying = false, errorMessage = error.message, codeError = error.message ?: "Invalid code")
                }
            }
    }
}
