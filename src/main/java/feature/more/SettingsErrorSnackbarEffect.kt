/*
 * Shows the pending settings error as a snackbar, then clears it in the view model.
 */
package feature.more

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.soldedor.android.feature.more.SettingsViewModel

private suspend fun SettingsErrorSnackbarEffect(
        uiState: State<SettingsUiState>,
        snackbarHostState: SnackbarHostState,
        viewModel: SettingsViewModel,
    ) {
                val error = uiState.value.error
                if (error != null) {
                    // showSnackbar suspends until the snackbar is dismissed, so the error is
                    // cleared only after that.
                    snackbarHostState.showSnackbar(error)
                    viewModel.clearError()
                }
    }
