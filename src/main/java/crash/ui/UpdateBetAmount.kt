/*
 * Changes the bet amount for the current session and shows each step in the view model's state. It
 * first marks a pending amount and a request in progress, then calls updateBet on the repository
 * cast to GameHubClient. On success it applies the server's balance and amount. On failure it
 * restores originalAmount and stores the error message. Every outcome clears pendingBetAmount and
 * isPlacingBet.
 */
package crash.ui

import app.game.hub.GameHubClient
import app.i18n.AppLog
import app.util.ExceptionUtils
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
        // Stripping makes 5.00 and 5 the same value in state, but updateBet is sent the unstripped
        // amount.
        val normalizedAmount = amount.stripTrailingZeros()
        // The state shows the request as in flight, with any earlier error cleared, before the
        // server call starts.
        viewModel._state.update {
            it.copy(
                pendingBetAmount = normalizedAmount,
                isPlacingBet = true,
                error = null
            )
        }
        (viewModel.gameRepository as GameHubClient).updateBet(betState.sessionId!!, amount)
            .onSuccess { update ->
                AppLog.logTagged(
                    "CrashViewModel",
                    "\u2705 Bet updated successfully: previous=${update.previousBetAmount}, new=${update.newBetAmount}, wasCancelled=${update.wasCancelled}"
                )
                // A cancelled update leaves no active bet.
                if (update.wasCancelled) {
                    // When the bet is cancelled, the requested amount is still kept as betAmount,
                    // while the server's balance replaces the local one.
                    viewModel._state.update {
                        it.copy(
                            balance = update.newBalance,
                            betAmount = normalizedAmount,
                            pendingBetAmount = null,
                            hasBet = false,
                            isPlacingBet = false
                        )
                    }
                } else {
                    // Fall back to the requested amount when the server does not echo one back
                    val newAmount = (update.newBetAmount ?: normalizedAmount).stripTrailingZeros()
                    // hasBet follows the resulting amount through BigDecimal comparison: 2.5 gives
                    // true, and 0 or 0.00 give false because compareTo treats them as equal to
                    // zero.
                    viewModel._state.update {
                        it.copy(
                            balance = update.newBalance,
                            betAmount = newAmount,
                            pendingBetAmount = null,
                            hasBet = newAmount > BigDecimal.ZERO,
                            isPlacingBet = false
                        )
                    }
                }
            }
            .onFailure { error ->
                val message = ExceptionUtils.toMessage(error)
                AppLog.logMessage("\u274c Failed to update bet: $message")
                // On failure the amount reverts to originalAmount, while balance and the bet stay
                // unchanged.
                viewModel._state.update {
                    // originalAmount is stored exactly as given, without stripTrailingZeros,
                    // unlike the amounts on the success paths.
                    it.copy(
                        betAmount = originalAmount,
                        pendingBetAmount = null,
                        isPlacingBet = false,
                        error = message
                    )
                }
            }
    }
}
