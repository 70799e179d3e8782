/*
 * Shows the two-factor screen's pending toast text as a snackbar, then clears it in the view
 * model.
 */
package feature.more

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.soldedor.android.feature.more.TwoFactorViewModel

internal suspend fun TwoFactorToastEffect(
        uiState: State<TwoFactorUiState>,
        snackbarHostState: SnackbarHostState,
        viewModel: TwoFactorViewModel,
    ) {
                val toast = uiState.value.toast
                if (toast != null) {
                    snackbarHostState.showSnackbar(toast)
                    // This runs after showSnackbar returns, once the snackbar is dismissed.
                    viewModel.clearToast()
                }
    }
