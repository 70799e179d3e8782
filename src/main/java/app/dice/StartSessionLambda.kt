package app.dice

import app.i18n.AppLog
import app.model.GameType
import app.util.ExceptionUtils
import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.flow.update

private suspend fun startSessionLambda(viewModel: DiceViewModel) {
        val currency = viewModel._state.value.currency
        AppLog.logTagged("DiceViewModel", "🎮 [UI] Calling gameRepository.startSession(gameType=Dice, currency=$currency)")
        // Promo tokens are used, and promo funds are used when there is no cash.
        val result = viewModel.gameRepository.startSession(
            gameType = GameType.Dice,
            currency = currency,
            usePromoTokens = true,
            usePromoFundsWhenNoCash = true,
        )
        result.onSuccess { session ->
            viewModel.wsBalanceBuffer.flush()
            viewModel._state.update {
                // Currency comes from the session, not the request, so defaultBet is computed for
                // that currency.
                it.copy(
                    balance = session.balance,
                    currency = session.currency,
                    defaultBet = viewModel.getDefaultBet(session.currency),
                    isLoading = false,
                    sessionId = session.sessionId,
                    error = null
                )
            }
            AppLog.logTagged("DiceViewModel", "🎮 [UI] Session started: sessionId=${session.sessionId}, currency=${session.currency}")
        }.onFailure { error ->
            viewModel._state.update {
                // On failure only error changes; isLoading and sessionId keep their previous
                // values.
                it.copy(
                    error = ExceptionUtils.toMessage(error)
                )
            }
        }
    }
