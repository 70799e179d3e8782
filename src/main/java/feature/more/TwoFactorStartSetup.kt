/*
 * Starts TOTP setup through the view model and writes its progress, then the result or the error,
 * into the shared UI state flow.
 */
package feature.more

import com.soldedor.android.feature.more.TwoFactorViewModel
import kotlinx.coroutines.flow.update

private suspend fun TwoFactorStartSetup(viewModel: TwoFactorViewModel) {
    // Clears the error before the call so an old message vanishes while starting.
    viewModel._uiState.update { it.copy(isStarting = true, errorMessage = null) }
    // startTotpSetup returns a Result, and both branches below reset isStarting, so the loading
    // flag never stays on.
    viewModel.startTotpSetup()
        .onSuccess { setup ->
            viewModel._uiState.update {
                it.copy(
                    isStarting = false,
                    enabled = false,
                    secret = setup.secret,
                    otpAuthUrl = setup.otpAuthUrl,
                    errorMessage = null,
                )
            }
        }
        .onFailure { error ->
            viewModel._uiState.update {
                // Uses a fixed fallback message when the error has none.
                it.copy(isStarting = false, errorMessage = error.message ?: "Failed to start setup")
            }
        }
}
