/*
 * Reads the error once per run and does nothing when it is null.
 */
package roulette.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the current error in a long snackbar, then clears it.
 */
class RouletteSnackbarEffect(
    private val errorState: State<RouletteUiState>,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: RouletteViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val error = errorState.value.error
        if (error != null) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so clearError
            // runs only afterwards. If the coroutine is cancelled first, clearError is not
            // reached.
            snackbarHostState.showSnackbar(error, duration = SnackbarDuration.Long)
            viewModel.clearError()
        }
    }
}
