/*
 * Places a bet and builds the new round locally from the dealt hands. Status, options, result and
 * payout are derived here from the hands and the uiState snapshot. The balance comes from the
 * server reply. As in performAction, the state is marked busy before the call and a failure stores
 * a message. A round that ends at the deal is cleared after three seconds.
 */
package blackjack.ui

import app.model.BlackjackResult
import app.model.BlackjackRound
import app.model.BlackjackStatus
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.util.ExceptionUtils
import java.math.BigDecimal

suspend fun BlackjackViewModel.placeBet(sessionId: String, uiState: BlackjackUiState) {
    _state.update { it.copy(isProcessing = true, error = null) }
    gameRepository.placeBlackjackBet(
        sessionId = sessionId,
        betAmount = uiState.betAmount
    ).onSuccess { result ->
        val round = BlackjackRound(
            result.roundId,
            sessionId,
            uiState.betAmount,
            result.playerHand,
            result.dealerHand,
            if (result.playerHand.isBlackjack() || result.dealerHand.isBlackjack()) {
                // A blackjack in either hand ends the round at the deal. Of the flags after this,
                // double needs two cards and a balance of at least twice the bet, so a bet of 10
                // needs 20. Split also needs equal ranks. Both checks read the balance from before
                // the reply.
                BlackjackStatus.Finished
            } else BlackjackStatus.Playing,
            result.playerHand.cards.size == 2 && uiState.balance >= uiState.betAmount.multiply(BigDecimal("2")),
            result.playerHand.cards.size == 2 &&
                    result.playerHand.cards[0].rank == result.playerHand.cards[1].rank &&
                    uiState.balance >= uiState.betAmount.multiply(BigDecimal("2")),
            result.playerHand.cards.size == 2,
            when {
                // Blackjack on both hands is a push that returns the bet. A player blackjack alone
                // pays 1.5 times the bet, e.g. 10 gives 15.0.
                result.playerHand.isBlackjack() && result.dealerHand.isBlackjack() -> BlackjackResult.Push
                // Reached only when the dealer has no blackjack, since the push case is tested
                // first.
                result.playerHand.isBlackjack() -> BlackjackResult.Blackjack
                // A dealer blackjack against a player hand that is not a blackjack is a loss with
                // zero payout.
                result.dealerHand.isBlackjack() -> BlackjackResult.Lose
                else -> null
            },
            if (result.playerHand.isBlackjack() && !result.dealerHand.isBlackjack())
                uiState.betAmount.multiply(BigDecimal("1.5")) else BigDecimal.ZERO,
            result.serverSeedHash
        )
        // The stored balance comes from the reply, not from the uiState value used for the flags.
        _state.update { it.copy(currentRound = round, balance = result.newBalance, isProcessing = false) }
        if (round.status == BlackjackStatus.Finished) {
            delay(3000)
            _state.update { it.copy(currentRound = null) }
        }
    }.onFailure { e ->
        val message = ExceptionUtils.toMessage(e)
        _state.update { it.copy(isProcessing = false, error = message) }
    }
}
