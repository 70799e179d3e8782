/*
 * Shows the current error, if any, as a short snackbar and then clears it in the view model; with
 * no error it returns at once.
 */
package app.miner.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.soldedor.android.feature.miner.MinerViewModel

@Suppress("FunctionName")
internal class ErrorSnackbarEffect(
    private val uiState: State<MinerUiState>,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: MinerViewModel
) {
    suspend operator fun invoke() {
        uiState.value.error?.let { error ->
            snackbarHostState.showSnackbar(
                message = error,
                duration = SnackbarDuration.Short
            )
            // Reached only after showSnackbar returns, when the snackbar is dismissed or times
            // out, so the error stays in state while it is shown.
            viewModel.clearError()
        }
    }
}
