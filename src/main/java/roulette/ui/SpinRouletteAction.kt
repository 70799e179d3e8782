/*
 * Runs one spin through the game repository. The bets and the bet amount come from the
 * RouletteUiState snapshot given at construction, while every update reads and writes the view
 * model's live state flow, including the balance and totalBet used for the deduction and the
 * refund. It must run in a coroutine because the repository call suspends.
 */
package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.update
import app.model.BetKind
import app.model.RouletteBet as HubRouletteBet
import app.util.ExceptionUtils

/**
 * Places the current bets for a spin. Optimistically deducts the total bet, then either
 * reconciles with the server result or restores the deducted bet on failure.
 */
internal class SpinRouletteAction(
    private val viewModel: RouletteViewModel,
    private val uiState: RouletteUiState,
) {
    suspend operator fun invoke() {
        val state = viewModel._state

        // spinId grows by one per spin, and the previous result, win and error are cleared. For
        // example, a balance of 100 with a totalBet of 10 leaves 90.
        state.update {
            it.copy(
                isSpinning = true,
                spinId = it.spinId + 1,
                winAmount = BigDecimal.ZERO,
                balance = it.balance - it.totalBet,
                resultNumber = null,
                resultColor = null,
                error = null,
            )
        }

        // Each selected bet becomes a repository bet with the shared betAmount. Only a NumberBet
        // carries its number, and the others pass null. Any type not matched above maps to
        // ThirdColumn.
        val bets =
            uiState.selectedBets.map { bet ->
                HubRouletteBet(
                        when (bet) {
                            is NumberBet -> BetKind.Number
                            is RedBet -> BetKind.Red
                            is BlackBet -> BetKind.Black
                            is EvenBet -> BetKind.Even
                            is OddBet -> BetKind.Odd
                            is LowBet -> BetKind.Low
                            is HighBet -> BetKind.High
                            is FirstDozenBet -> BetKind.FirstDozen
                            is SecondDozenBet -> BetKind.SecondDozen
                            is ThirdDozenBet -> BetKind.ThirdDozen
                            is FirstColumnBet -> BetKind.FirstColumn
                            is SecondColumnBet -> BetKind.SecondColumn
                            // ThirdColumnBet, the last of the selections
                            else -> BetKind.ThirdColumn
                        },
                    uiState.betAmount,
                    (bet as? NumberBet)?.number,
                )
            }

        // sessionId must be set before a spin, because the !! throws NullPointerException when it
        // is null.
        val result =
            viewModel.gameRepository.placeRouletteBet(
                sessionId = uiState.sessionId!!,
                bets = bets,
            )

        result.onSuccess { spin ->
            state.update {
                // On success isSpinning stays true and balance is left alone. The server's new
                // balance is stored only as pendingBalance.
                it.copy(
                    resultNumber = spin.resultNumber,
                    resultColor = spin.resultColor,
                    winAmount = spin.totalWin,
                    pendingBalance = spin.newBalance,
                )
            }
        }

        result.onFailure { error ->
            val message = ExceptionUtils.toMessage(error)
            state.update {
                // The refund adds the live totalBet back to the live balance and passes the sum
                // through wsBalanceBuffer.adjust before storing it.
                it.copy(
                    error = message,
                    balance = viewModel.wsBalanceBuffer.adjust(it.balance + it.totalBet),
                    isSpinning = false,
                    resultNumber = null,
                )
            }
        }
    }
}
