/*
 * Starts a public, ranked roulette session in the currency currently held in state and folds the
 * outcome into the view model's state flow. On success it clears wsBalanceBuffer first, then takes
 * the session id, balance and currency from the returned session and recomputes the default bet.
 * On failure it only ends the loading flag and stores the error message.
 */
package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.flow.update
import app.i18n.AppLog
import app.model.GameType
import app.util.ExceptionUtils

/**
 * Starts a new roulette session and applies the default bet for the session's currency.
 */
internal class StartSessionAction2(private val viewModel: RouletteViewModel) {
    suspend operator fun invoke() {
        val resolved = viewModel._state.value.currency
        AppLog.logTagged("RouletteViewModel", "🎮 [UI] Calling gameRepository.startSession(gameType=Roulette, currency=$resolved)")

        viewModel.gameRepository
            .startSession(
                gameType = GameType.Roulette,
                currency = resolved,
                isPublic = true,
                isRanked = true,
            ).onSuccess { session ->
                viewModel.wsBalanceBuffer.clear()
                // The default bet uses session.currency, the currency returned by the server,
                // rather than the one that was requested.
                viewModel._state.update {
                    it.copy(
                        sessionId = session.sessionId,
                        balance = session.balance,
                        isLoadingBalance = false,
                        currency = session.currency,
                        betAmount = viewModel.getDefaultBet(session.currency),
                        error = null,
                    )
                }
                AppLog.logTagged("RouletteViewModel", "Roulette session started: ${session.sessionId}, currency: ${session.currency}")
            }.onFailure { error ->
                val message = ExceptionUtils.toMessage(error)
                // A failure leaves sessionId, balance and currency unchanged.
                viewModel._state.update {
                    it.copy(
                        isLoadingBalance = false,
                        error = message,
                    )
                }
            }
    }
}
