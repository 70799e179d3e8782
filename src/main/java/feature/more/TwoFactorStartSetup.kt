package feature.more

import kotlinx.coroutines.flow.update

private suspend fun TwoFactorStartSetup(viewModel: TwoFactorViewModel) {
    // Clears both errors before the call so old messages vanish while starting.
    viewModel._uiState.update { it.copy(isStarting = true, errorMessage = null, disableError = null) }
    viewModel.startTotpSetup.refresh()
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
                // Falls back to a fixed text when the error has no message.
                it.copy(isStarting = false, errorMessage = error.message ?: "Failed to start setup")
            }
        }
}
