package crash.ui

import app.model.CrashRound
import app.model.CrashRoundStatus
import app.model.Currency
import app.model.RoundStarted
import app.model.copy
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.math.BigDecimal

/**
 * Syncs screen state with the server when a RoundStarted event arrives. Exactly one of the
 * onSuccess and onFailure branches runs.
 */
class CrashStateUpdater(
    private val viewModel: CrashViewModel,
    private val currency: Currency,
    private val event: RoundStarted,
    private val uiState: CrashUiState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.gameRepository.joinCrashRound(currency)
        result.onSuccess { round ->
            if (round != null && round.roundId == event.roundId) {
                // The server already knows the started round: restart it from 1x
                val now = System.currentTimeMillis()
                // Only multiplier, status and seed hash are overwritten. The other fields come
                // from the server's round. The multiplier grows from the time the round ran, on
                // the server's clock, or from now on the client's.
                viewModel._state.update { state ->
                    state.copy(
                        currentRound =
                            round.copy(
                                multiplier = BigDecimal.ONE,
                                status = CrashRoundStatus.Running,
                                serverSeedHash = event.serverSeedHash,
                            ),
                        currentMultiplier = BigDecimal.ONE,
                        bettingCountdownSeconds = null,
                        bettingEndsAtUnix = null,
                        runningAtUnix = event.runningAtUnix ?: (now + uiState.serverTimeOffset),
                    )
                }
            } else if (round != null) {
                // The server is on a different round, so its round and multiplier are adopted as
                // they stand.
                viewModel._state.update { state ->
                    state.copy(currentRound = round, currentMultiplier = round.currentMultiplier)
                }
            } else {
                // No active round, so the state is built from the event alone.
                startNewRound()
            }
        }
        result.onFailure {
            // A failed lookup falls back the same way as an empty one.
            startNewRound()
        }
    }

    // Builds the running round from the event alone
    private fun startNewRound() {
        // The time rule is the same as for a matching round: runningAtUnix prefers the event's,
        // otherwise now on the server's clock.
        val now = System.currentTimeMillis()
        viewModel._state.update { state ->
            state.copy(
                currentRound =
                    CrashRound(
                        event.roundId,
                        event.roundNumber,
                        currency.name,
                        BigDecimal.ONE,
                        CrashRoundStatus.Running,
                        event.serverSeedHash,
                    ),
                currentMultiplier = BigDecimal.ONE,
                bettingCountdownSeconds = null,
                bettingEndsAtUnix = null,
                runningAtUnix = event.runningAtUnix ?: (now + uiState.serverTimeOffset),
            )
        }
    }
}
