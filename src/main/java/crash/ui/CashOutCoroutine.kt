/*
 * Runs a cash-out for a crash round and folds the outcome into the view model's state flow. It
 * first marks the cash-out as in progress and clears any old error, then calls the hub client;
 * success stores the new balance and win, and failure stores an error message.
 */
package crash.ui

import com.soldedor.android.feature.crash.CrashViewModel
import app.game.hub.GameHubClient
import kotlinx.coroutines.flow.update
import app.i18n.AppLog
import app.model.Currency
import app.util.ExceptionUtils
import java.math.BigDecimal

suspend fun CashOutCoroutine(viewModel: CrashViewModel, roundId: String, currency: Currency, userBalance: BigDecimal) {
        viewModel._state.update {
            it.copy(isCashingOut = true, error = null)
        }
        // Requires gameRepository to be a GameHubClient; any other type throws here.
        val client = viewModel.gameRepository as GameHubClient
        val result = client.cashOut(roundId, currency, userBalance)
        result.onSuccess { cashOutResult ->
            viewModel._state.update { state ->
                // Keep the last 9 wins and append the new one
                val newWins = if (cashOutResult.winAmount > java.math.BigDecimal.ZERO) {
                    (state.lastWins.takeLast(9) + listOf(cashOutResult.winAmount))
                } else {
                    // A zero or negative win leaves the list untouched; otherwise, for example, 12
                    // stored wins become the last 9 plus the new one, 10 in all.
                    state.lastWins
                }
                state.copy(
                    balance = cashOutResult.newBalance,
                    hasBet = false,
                    canCashOut = false,
                    isCashingOut = false,
                    lastCashOut = cashOutResult,
                    lastWins = newWins
                )
            }
            AppLog.logTaggedSecondary("CrashViewModel", "Cashed out: multiplier=${cashOutResult.cashOutMultiplier}, win=${cashOutResult.winAmount}")
        }
        result.onFailure { throwable ->
            viewModel._state.update {
                it.copy(isCashingOut = false, error = ExceptionUtils.toMessage(throwable))
            }
        }
    }
