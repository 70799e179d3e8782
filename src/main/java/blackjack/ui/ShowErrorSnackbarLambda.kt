/*
 * Shows the current UI error as a long snackbar and then asks the view model to clear it. With no
 * error it does nothing.
 */
package blackjack.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.CoroutineScope

internal class ShowErrorSnackbarLambda(
  private val uiState: State<BlackjackUiState>,
  private val snackbarHostState: SnackbarHostState,
  private val viewModel: BlackjackViewModel,
) {
  suspend operator fun CoroutineScope.invoke() {
    uiState.value.error?.let { errorMessage ->
      snackbarHostState.showSnackbar(message = errorMessage, duration = SnackbarDuration.Long)
      // showSnackbar suspends until the snackbar is dismissed or times out, so the error stays in
      // state while it is on screen.
      viewModel.clearError()
    }
  }
}
