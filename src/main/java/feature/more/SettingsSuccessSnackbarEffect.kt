/*
 * Shows any pending settings success message as a snackbar and then clears it.
 */
package feature.more

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.soldedor.android.feature.more.SettingsViewModel

private suspend fun SettingsSuccessSnackbarEffect(
        uiState: State<SettingsUiState>,
        snackbarHostState: SnackbarHostState,
        viewModel: SettingsViewModel,
    ) {
                val successMessage = uiState.value.successMessage
                if (successMessage != null) {
                    snackbarHostState.showSnackbar(successMessage)
                    // Because this runs only after the snackbar ends, the message stays in state
                    // while it is on screen. A null message does nothing.
                    viewModel.clearSuccessMessage()
                }
    }
