package crash.ui

import app.model.CrashRound
import app.model.CrashRoundStatus
import app.model.Currency
import app.model.RoundStarted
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
        val result = viewModel.gameRepository.getActiveCrashRound(currency)
        result.onSuccess { round ->
            if (round != null && round.id == event.roundId) {
                // The server already knows the started round: restart it from 1x
                val now = System.currentTimeMillis()
                // countdownEndsAt minus now is not clamped, so a countdown already past gives a
                // negative value. Example: countdownEndsAt = now + 5000 gives 5000. With no
                // countdownEndsAt, the configured round duration is used.
                val timeLeft = event.countdownEndsAt?.let { it - now } ?: uiState.roundDurationMillis
                // Only multiplier, status and seedHash are overwritten. The other fields come from
                // the server's round.
                viewModel._state.update { state ->
                    state.copy(
                        currentRound =
                            round.copy(
                                multiplier = BigDecimal.ONE,
                                status = CrashRoundStatus.Running,
                                seedHash = event.seedHash,
                            ),
                        multiplier = BigDecimal.ONE,
                        timeLeftMillis = timeLeft,
                        roundEndTime = event.endsAt ?: (now + timeLeft),
                    )
                }
            } else if (round != null) {
                // The server is on a different round, so its round and multiplier are adopted as
                // they stand.
                viewModel._state.update { state ->
                    state.copy(currentRound = round, multiplier = round.multiplier)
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
        // The time rule is the same as for a matching round: roundEndTime prefers event.endsAt,
        // otherwise now + timeLeft.
        val now = System.currentTimeMillis()
        val timeLeft = event.countdownEndsAt?.let { it - now } ?: uiState.roundDurationMillis
        viewModel._state.update { state ->
            state.copy(
                currentRound =
                    CrashRound(
                        event.roundId,
                        event.roundNumber,
                        currency.name,
                        BigDecimal.ONE,
                        CrashRoundStatus.Running,
                        event.seedHash,
                    ),
                multiplier = BigDecimal.ONE,
                timeLeftMillis = timeLeft,
                roundEndTime = event.endsAt ?: (now + timeLeft),
            )
        }
    }
}
