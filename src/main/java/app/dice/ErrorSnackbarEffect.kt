/*
 * Shows the current error, if there is one, as a long snackbar.
 */
package app.dice

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.soldedor.android.feature.dice.DiceViewModel

suspend fun ErrorSnackbarEffect(
    uiState: State<DiceState>,
    snackbarHostState: SnackbarHostState,
    viewModel: DiceViewModel,
) {
    val msg = uiState.value.error ?: return
    snackbarHostState.showSnackbar(msg, duration = SnackbarDuration.Long)
    // Runs only after showSnackbar returns, once the snackbar is dismissed or acted on.
    viewModel.clearError()
}
