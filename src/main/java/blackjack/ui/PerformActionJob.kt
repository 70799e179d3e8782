/*
 * Sends one player action for a round to the repository and merges the reply into the view model's
 * state. The state is marked busy and the error is cleared before the call. On success the round
 * is rebuilt from the returned hands, flags, result and payout, and the new balance is stored. On
 * failure a message is recorded and busy is reset.
 */
package blackjack.ui

import app.model.BlackjackAction
import app.model.BlackjackRound
import app.model.BlackjackStatus
import app.model.copy
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.util.ExceptionUtils

suspend fun BlackjackViewModel.performAction(sessionId: String, round: BlackjackRound, action: BlackjackAction) {
    // Clearing the error here hides an old failure message while the new request runs.
    _state.update { it.copy(isProcessing = true, error = null) }
    gameRepository.performBlackjackAction(
        sessionId = sessionId,
        roundId = round.roundId,
        action = action
    ).onSuccess { update ->
        _state.update {
            it.copy(
                currentRound = round.copy(
                    playerHand = update.playerHand,
                    dealerHand = update.dealerHand,
                    status = update.status,
                    canDoubleDown = update.canDoubleDown,
                    canSplit = update.canSplit,
                    canSurrender = update.canSurrender,
                    result = update.result,
                    winAmount = update.winAmount,
                    serverSeedHash = update.serverSeedHash
                ),
                balance = update.newBalance,
                isProcessing = false
            )
        }
        if (update.status == BlackjackStatus.Finished) {
            // The coroutine stays suspended here for three seconds so the finished round stays on
            // screen. The job completes only after the round is cleared.
            delay(3000)
            _state.update { it.copy(currentRound = null) }
        }
    }.onFailure { e ->
        val message = ExceptionUtils.toMessage(e)
        _state.update { it.copy(isProcessing = false, error = message) }
    }
}
