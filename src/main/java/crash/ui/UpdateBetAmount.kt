package crash.ui

import app.game.hub.GameHubClient
import app.i18n.AppLog
import app.util.describeError
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.math.BigDecimal

internal class UpdateBetAmount(
    private val amount: BigDecimal,
    private val viewModel: CrashViewModel,
    private val betState: CrashUiState,
    private val originalAmount: BigDecimal
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Stripping makes 5.00 become 5 in state, but the server still receives the unstripped
        // amount.
        val normalizedAmount = amount.stripTrailingZeros()
        // Shows the requested amount and clears any earlier error before the server answers.
        viewModel._state.update {
            it.copy(
                pendingBetAmount = normalizedAmount,
                isPlacingBet = true,
                errorMessage = null
            )
        }
        (viewModel.gameRepository as GameHubClient).updateBet(betState.gameId, amount)
            .onSuccess { update ->
                AppLog.d(
                    "CrashViewModel",
                    "\u2705 Bet updated successfully: previous=${update.previousAmount}, new=${update.newAmount}, wasCancelled=${update.wasCancelled}"
                )
                // A cancelled update leaves no active bet. activeBet itself is left as it was.
                if (update.wasCancelled) {
                    viewModel._state.update {
                        it.copy(
                            balance = update.balance,
                            betAmount = normalizedAmount,
                            pendingBetAmount = null,
                            hasActiveBet = false,
                            isPlacingBet = false
                        )
                    }
                } else {
                    // Keeps the existing bet's fields but takes the id and timestamp the server
                    // returned.
                    val bet = betState.activeBet.copy(
                        id = update.betId,
                        updatedAt = update.updatedAt
                    )
                    // Fall back to the requested amount when the server does not echo one back
                    val newAmount = (update.newAmount ?: normalizedAmount).stripTrailingZeros()
                    // An updated amount of zero counts as no active bet.
                    viewModel._state.update {
                        it.copy(
                            balance = update.balance,
                            betAmount = newAmount,
                            pendingBetAmount = null,
                            activeBet = bet,
                            hasActiveBet = newAmount > BigDecimal.ZERO,
                            isPlacingBet = false
                        )
                    }
                }
            }
            .onFailure { error ->
                val message = describeError(error)
                AppLog.e("\u274c Failed to update bet: $message")
                // On failure the amount reverts to originalAmount, while balance and activeBet
                // stay unchanged.
                viewModel._state.update {
                    it.copy(
                        betAmount = originalAmount,
                        pendingBetAmount = null,
                        isPlacingBet = false,
                        errorMessage = message
                    )
                }
            }
    }
}
