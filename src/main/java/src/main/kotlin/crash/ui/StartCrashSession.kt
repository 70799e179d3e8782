/*
 * Starts a Crash session in the state's current currency and applies the result to the view
 * model's state. On success it copies in the session's balance, currency and id, then logs and
 * joins the round. On failure it stores a readable message and ends balance loading.
 */
package crash.ui

import app.i18n.AppLog
import app.model.GameType
import app.util.ExceptionUtils
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.update

internal class StartCrashSession(private val viewModel: CrashViewModel) {
    suspend fun start() {
        // The currency is read once before the call. The session may return a different currency,
        // which then replaces it and sets the default bet.
        val currentCurrency = viewModel._state.value.currency
        viewModel.gameRepository.startSession(GameType.Crash, currentCurrency, true, true)
            .onSuccess { session ->
                viewModel._state.update {
                    // Resets the bet to the session currency's default and clears an earlier bet.
                    it.copy(
                        balance = session.balance,
                        currency = session.currency,
                        betAmount = viewModel.getDefaultBet(session.currency),
                        isLoadingBalance = false,
                        sessionId = session.sessionId,
                        hasBet = false,
                        error = null
                    )
                }
                AppLog.logTaggedSecondary("CrashViewModel", "Crash session started: ${session.sessionId}, currency: ${session.currency}")

                // joinRound runs only on success, after the state already holds the new session.
                viewModel.joinRound()
            }
            .onFailure { error ->
                val message = ExceptionUtils.toMessage(error)
                // Balance, currency, bet and session id keep their earlier values, so only the
                // loading flag and error change.
                viewModel._state.update {
                    it.copy(
                        isLoadingBalance = false,
                        error = message
                    )
                }
            }
    }
}
