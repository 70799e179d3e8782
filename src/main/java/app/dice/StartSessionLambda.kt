package app.dice

import app.i18n.AppLog
import app.model.GameType
import app.util.ExceptionUtils
import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.flow.update

internal suspend fun startSessionLambda(viewModel: DiceViewModel) {
        val currency = viewModel._state.value.currency
        AppLog.logTagged("DiceViewModel", "🎮 [UI] Calling gameRepository.startSession(gameType=Dice, currency=$currency)")
        // A private session whose bets aren't shown to other players.
        val result = viewModel.gameRepository.startSession(
            gameType = GameType.Dice,
            currency = currency,
            isPublic = false,
            isRanked = false,
        )
        result.onSuccess { session ->
            viewModel.wsBalanceBuffer.clear()
            viewModel._state.update {
                // Currency comes from the session, not the request, so the bet is computed for
                // that currency.
                it.copy(
                    balance = session.balance,
                    currency = session.currency,
                    bet = viewModel.getDefaultBet(session.currency),
                    connecting = false,
                    sessionActive = true,
                    roundId = session.sessionId,
                    error = null
                )
            }
            AppLog.logTagged("DiceViewModel", "🎮 [UI] Session started: sessionId=${session.sessionId}, currency=${session.currency}")
        }.onFailure { error ->
            viewModel._state.update {
                // On failure connecting ends and the error is shown; the session id keeps its
                // previous value.
                it.copy(
                    connecting = false,
                    error = ExceptionUtils.toMessage(error)
                )
            }
        }
    }
