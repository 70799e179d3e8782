/*
 * Shows the current UI error, if there is one, as a long snackbar. The error is cleared in the
 * view model only after showSnackbar returns, which is once the snackbar is dismissed or times
 * out.
 */
package crash.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.soldedor.android.feature.crash.CrashViewModel

private suspend fun ErrorSnackbarEffect(
    errErrorStateValue: State<CrashUiState>,
    snackbarHostState: SnackbarHostState,
    viewModel: CrashViewModel
) {
    errErrorStateValue.value.error?.let { error ->
        snackbarHostState.showSnackbar(error, duration = SnackbarDuration.Long)
        viewModel.clearError()
    }
}
