/*
 * Ends the captured blackjack session through the view model's repository, logging the id first.
 * When sessionId is null it does nothing.
 */
package blackjack.ui

import app.i18n.AppLog
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.CoroutineScope

internal class EndSessionLambda(
  private val sessionId: String?,
  private val viewModel: BlackjackViewModel,
) {
  suspend operator fun CoroutineScope.invoke() {
    sessionId?.let { id ->
      // Failures while ending the session are ignored
      runCatching {
        AppLog.logTagged("BlackjackViewModel", "Ending session: $id")
        viewModel.gameRepository.endSession(id)
      }
    }
  }
}
