/*
 * Applies live crash-game events and balance pushes to the view model's state flow. For kind 0,
 * each GameEvent subtype is matched in turn. NewRound, RoundStarted, multiplier reports,
 * RoundCrashed and BettingCountdownUpdate stamp client receive times into timing fields kept on
 * the view model. When the event's roundId matches the current round, _state is rewritten
 * synchronously. Otherwise the work goes to a helper launched in viewModelScope. Bet and cash-out
 * events are mostly logged, though cash-outs by other users feed a capped list of wins. For other
 * kinds, balance pushes overwrite the balance only for the currency in state.
 */
package crash.ui

import app.i18n.AppLog
import app.model.BalanceUpdate
import app.model.BettingCountdownUpdate
import app.model.GameEvent
import app.model.CrashRound
import app.model.CrashRoundStatus
import app.model.NewRound
import app.model.PlayerBetPlaced
import app.model.PlayerCashedOut
import app.model.ReportInfo
import app.model.RoundCrashed
import app.model.RoundStarted
import app.model.copy
import androidx.lifecycle.viewModelScope
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal
import kotlin.math.exp

/**
 * Handles one flow's events, chosen by kind. Kind 0 expects GameEvent values and any other
 * kind expects BalanceUpdate values; a value of the other type fails the cast with
 * ClassCastException.
 */
internal class CrashEventCollector(
    private val viewModel: CrashViewModel,
    private val kind: Int,
) : FlowCollector<Any> {
    /**
     * Dispatches on kind first, then on the GameEvent subtype through an if/else chain. A
     * GameEvent subtype not listed in the chain passes through with no state change and no log.
     */
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val report = value as GameEvent
                if (report is NewRound) {
                    // Record time when NewRound event received
                    val clientTimeWhenReceived = System.currentTimeMillis()
                    // Gap from the previous tracked event, measured on the local clock. While
                    // lastEventTime is still 0 (nothing seen yet) the gap is 0, so the timing log
                    // below is skipped for the first event.
                    val timeSinceLastEvent = if (viewModel.lastEventTime > 0) {
                        clientTimeWhenReceived - viewModel.lastEventTime
                    } else {
                        0L
                    }
                    // The stamp is written only after the gap is computed; swapping these lines
                    // would always give a gap of 0.
                    viewModel.lastEventTime = clientTimeWhenReceived

                    // newRoundTime is read later by the RoundStarted branch to measure how long
                    // the betting phase lasted locally.
                    viewModel.newRoundTime = clientTimeWhenReceived
                    AppLog.logTaggedSecondary(
                        "CrashViewModel",
                        "🎮 [SERVER] NewRound received: roundId=${report.roundId}, roundNumber=${report.roundNumber}, waitingPeriod=${report.waitingPeriod}s, bettingEndsAt=${report.bettingEndsAt}, serverTime=${report.serverTime}, serverSeedHash=${report.serverSeedHash}",
                    )
                    if (timeSinceLastEvent > 0) {
                        AppLog.logTagged("CrashViewModel", "⏱️ [TIMING] Time since last event: ${timeSinceLastEvent}ms")
                    }

                    // Update immediately without waiting for API calls
                    val currentState = viewModel._state.value
                    // Currency is taken from the snapshot before the update and handed to
                    // GameStateUpdater, so that coroutine works with the currency in effect when
                    // this event arrived.
                    val currency = currentState.currency

                    // Calculate serverTimeOffset immediately
                    val serverTimeOffsetMs = report.serverTime - clientTimeWhenReceived

                    // Calculate remaining time: bettingEndsAt - (clientTime + serverTimeOffset)
                    val clientTimeAdjusted = clientTimeWhenReceived + serverTimeOffsetMs
                    // clientTimeAdjusted is client + (serverTime - client), which is just
                    // serverTime, so this is bettingEndsAt minus the server's send time. Example:
                    // serverTime 1000000 and bettingEndsAt 1009500 give 9500 ms, then 9.5 s, and
                    // ceil gives 10. A deadline already past gives a negative value, which becomes
                    // 0 after coerceAtLeast.
                    val remainingMs = report.bettingEndsAt - clientTimeAdjusted
                    // Division by 1000.0 keeps the fraction so the ceil that follows can round a
                    // partial second up.
                    val remainingSec = remainingMs / 1000.0
                    // Use Math.ceil to ensure we show the actual remaining time
                    // If remaining is 9.5 seconds, show "10" (ceil(9.5) = 10)
                    // If remaining is 9.0 seconds, show "9" (ceil(9.0) = 9)
                    val seconds = kotlin.math.ceil(remainingSec).toInt().coerceAtLeast(0)

                    AppLog.logTagged(
                        "CrashViewModel",
                        "⏱️ [SERVER] NewRound: clientTime=$clientTimeWhenReceived, serverTimeOffset=${serverTimeOffsetMs}ms, remainingTime=${remainingMs}ms (${CrashViewModel.formatSeconds(remainingSec)}s), seconds (ceil)=${seconds}s, bettingEndsIn=${CrashViewModel.formatSeconds(remainingSec)}s",
                    )

                    // Record betting period end time for timing analysis
                    val bettingEndsAtClient = report.bettingEndsAt - serverTimeOffsetMs
                    // bettingEndsAtClient is the server deadline moved onto the local clock. The
                    // difference works out to the same number as remainingMs and is only logged.
                    val timeUntilBettingEnd = bettingEndsAtClient - clientTimeWhenReceived
                    AppLog.logTaggedSecondary(
                        "CrashViewModel",
                        "📅 [TIMING] Betting period ends at: server=${report.bettingEndsAt}, client=$bettingEndsAtClient, in ${timeUntilBettingEnd}ms (${CrashViewModel.formatSeconds(timeUntilBettingEnd / 1000.0)}s)",
                    )

                    // Update state immediately with all data needed for instant UI update
                    viewModel._state.update { currentState ->
                        currentState.copy(
                            // Update round with default multiplier immediately
                            currentRound =
                                CrashRound(
                                    report.roundId,
                                    report.roundNumber,
                                    currency.name,
                                    BigDecimal.ONE,
                                    CrashRoundStatus.Waiting,
                                    report.serverSeedHash,
                                ),
                            // Update betting countdown immediately from server time
                            bettingCountdownSeconds =
                                when {
                                    // Maps the rounded seconds to the countdown field. A value of
                                    // 10 or more gives null, so no countdown is shown yet. Values
                                    // 1 to 9 are shown as they are, and 0 becomes -1 as a distinct
                                    // ended marker. Example: 9.5 s gives 10 and then null; 0.3 s
                                    // gives 1; a past deadline gives 0 and then -1. The else arm
                                    // cannot be reached because seconds was coerced to at least 0.
                                    seconds >= 10 -> null
                                    seconds in 1..9 -> seconds
                                    seconds == 0 -> -1
                                    else -> null
                                },
                            // Store server timing data for accurate countdown calculation
                            bettingEndsAtUnix = report.bettingEndsAt,
                            serverTimeOffset = serverTimeOffsetMs,
                            // Clear other round-specific state (from completed round)
                            hasBet = false,
                            canCashOut = false,
                            otherPlayersWins = emptyList<BigDecimal>(),
                        )
                    }

                    // Continue asynchronously (non-blocking)
                    viewModel.viewModelScope.launch {
                        // The state is already written above, so the UI does not wait for this.
                        // launch returns at once, which means later events can be handled by this
                        // collector before GameStateUpdater finishes.
                        GameStateUpdater(viewModel, currency)()
                    }
                } else if (report is RoundStarted) {
                    // Record time when RoundStarted event received
                    val clientTimeWhenReceived = System.currentTimeMillis()
                    val timeSinceLastEvent = if (viewModel.lastEventTime > 0) {
                        clientTimeWhenReceived - viewModel.lastEventTime
                    } else {
                        0L
                    }
                    // Local time from NewRound to RoundStarted, which is the observed length of
                    // the betting phase. It is 0 if no NewRound has been seen since newRoundTime
                    // was last set.
                    val timeSinceNewRound = if (viewModel.newRoundTime > 0) {
                        clientTimeWhenReceived - viewModel.newRoundTime
                    } else {
                        0L
                    }
                    viewModel.lastEventTime = clientTimeWhenReceived
                    viewModel.roundStartedTime = clientTimeWhenReceived
                    // Setting this to 0 makes the next multiplier report see
                    // timeSinceLastMultiplier == 0, which is how that branch recognises the first
                    // update of the round.
                    viewModel.lastMultiplierUpdateTime = 0L // Reset for new round

                    AppLog.logTaggedSecondary(
                        "CrashViewModel",
                        "🚀 [SERVER] RoundStarted received: roundId=${report.roundId}, roundNumber=${report.roundNumber}, runningAtUnix=${report.runningAtUnix}, serverTime=${report.serverTime}, serverSeedHash=${report.serverSeedHash}",
                    )
                    if (timeSinceLastEvent > 0) {
                        AppLog.logTagged("CrashViewModel", "⏱️ [TIMING] Time since last event: ${timeSinceLastEvent}ms")
                    }
                    if (timeSinceNewRound > 0) {
                        AppLog.logTaggedSecondary("CrashViewModel", "⏱️ [TIMING] Time since NewRound: ${timeSinceNewRound}ms (${CrashViewModel.formatSeconds(timeSinceNewRound / 1000.0)}s)")
                    }

                    // One snapshot feeds both the roundId check and the fallback values below. The
                    // matching path copies existingRound from this snapshot inside the update
                    // lambda. That path marks the round Running, resets both multipliers to 1 and
                    // clears the wins list and the betting deadline. It also sets runningAtUnix to
                    // the event value, or to the estimated server now (client time + offset) when
                    // the event has none.
                    val currentState = viewModel._state.value
                    val existingRound = currentState.currentRound
                    val currency = currentState.currency

                    // Calculate serverTimeOffset immediately if serverTime is available
                    val serverTimeOffsetMs =
                        if (report.serverTime != null) {
                            // serverTime is nullable on RoundStarted. When it is absent, the
                            // offset stored earlier by NewRound or BettingCountdownUpdate is
                            // reused.
                            report.serverTime - clientTimeWhenReceived
                        } else {
                            currentState.serverTimeOffset
                        }
                    AppLog.logTagged(
                        "CrashViewModel",
                        "⏱️ [SERVER] RoundStarted: clientTime=$clientTimeWhenReceived, serverTimeOffset=${serverTimeOffsetMs}ms",
                    )

                    // Record betting period end time for timing analysis
                    val bettingEndsAtUnix = currentState.bettingEndsAtUnix
                    if (bettingEndsAtUnix != null) {
                        // Converts the stored server deadline to the local clock. A positive
                        // timeSinceBettingEnd means RoundStarted arrived after betting should
                        // already have closed.
                        val bettingEndsAtClient = bettingEndsAtUnix - serverTimeOffsetMs
                        val timeSinceBettingEnd = clientTimeWhenReceived - bettingEndsAtClient
                        AppLog.logTaggedSecondary(
                            "CrashViewModel",
                            "📅 [TIMING] Betting period ended ${timeSinceBettingEnd}ms ago (expected at $bettingEndsAtClient, RoundStarted received at $clientTimeWhenReceived)",
                        )
                        // Delays above 500 ms go to the general log as a warning. Example: a
                        // deadline 800 ms in the past triggers it, while one 300 ms in the past
                        // does not.
                        if (timeSinceBettingEnd > 500) {
                            AppLog.logMessage("⚠️ [TIMING] Large delay between betting end and RoundStarted: ${timeSinceBettingEnd}ms (${CrashViewModel.formatSeconds(timeSinceBettingEnd / 1000.0)}s)")
                        }
                    } else {
                        // Null here means no deadline is held, for example because a previous
                        // RoundStarted cleared it or no NewRound was handled for this round.
                        AppLog.logTagged("CrashViewModel", "📅 [TIMING] Betting period already ended (bettingEndsAtUnix is null), RoundStarted received at $clientTimeWhenReceived")
                    }

                    // Calculate total time from NewRound to RoundStarted
                    AppLog.logTaggedSecondary(
                        "CrashViewModel",
                        "⏱️ [TIMING] RoundStarted: total time since NewRound=${timeSinceNewRound}ms (${CrashViewModel.formatSeconds(timeSinceNewRound / 1000.0)}s), expected betting period=${if (bettingEndsAtUnix != null) (bettingEndsAtUnix - viewModel.newRoundTime - serverTimeOffsetMs) / 1000 else 10L}s",
                    )

                    // If roundId matches, update instantly
                    if (existingRound != null && existingRound.roundId == report.roundId) {
                        // Update state immediately with all data needed for instant UI update
                        viewModel._state.update { currentState ->
                            currentState.copy(
                                // Update round status to Running immediately
                                currentRound =
                                    existingRound.copy(
                                        status = CrashRoundStatus.Running,
                                        multiplier = BigDecimal.ONE, // Start multiplier from 1.0
                                        serverSeedHash = report.serverSeedHash, // Update server seed hash from RoundStarted event
                                    ),
                                currentMultiplier = BigDecimal.ONE,
                                otherPlayersWins = emptyList<BigDecimal>(),
                                // Clear betting countdown - betting period has ended
                                bettingCountdownSeconds = null,
                                bettingEndsAtUnix = null,
                                // Store serverTimeOffset for multiplier calculation
                                serverTimeOffset = serverTimeOffsetMs,
                                // Store runningAtUnix for formula-based multiplier calculation
                                runningAtUnix = report.runningAtUnix ?: (clientTimeWhenReceived + serverTimeOffsetMs),
                            )
                        }
                    } else {
                        // If roundId doesn't match, update asynchronously
                        viewModel.viewModelScope.launch {
                            // Another round id is passed to CrashStateUpdater together with the
                            // state snapshot taken above, not the current state.
                            CrashStateUpdater(viewModel, currency, report, currentState)(this)
                        }
                    }
                } else if (report is ReportInfo) {
                    // Record time when MultiplierUpdate event received
                    val clientTimeWhenReceived = System.currentTimeMillis()
                    // Gap since the previous multiplier report. It is 0 both for the very first
                    // report and right after RoundStarted reset the field.
                    val timeSinceLastMultiplier = if (viewModel.lastMultiplierUpdateTime > 0) {
                        clientTimeWhenReceived - viewModel.lastMultiplierUpdateTime
                    } else {
                        0L
                    }
                    // Local time since RoundStarted was received. It stays 0 until the first
                    // RoundStarted, which disables the formula comparison below.
                    val timeSinceRoundStarted = if (viewModel.roundStartedTime > 0) {
                        clientTimeWhenReceived - viewModel.roundStartedTime
                    } else {
                        0L
                    }
                    viewModel.lastMultiplierUpdateTime = clientTimeWhenReceived

                    // Log first update after RoundStarted with timing
                    if (timeSinceRoundStarted > 0 && timeSinceLastMultiplier == 0L) {
                        // Fires only when a round has started and the last-multiplier stamp was
                        // just reset, which is the first report of the round.
                        AppLog.logTaggedSecondary("CrashViewModel", "⏱️ [TIMING] First MultiplierUpdate after RoundStarted: ${timeSinceRoundStarted}ms (${CrashViewModel.formatSeconds(timeSinceRoundStarted / 1000.0)}s)")
                    }

                    if (timeSinceLastMultiplier > 500) {
                        // Compare server multiplier with formula multiplier
                        val currentState = viewModel._state.value
                        val runningAtUnix = currentState.runningAtUnix
                        if (runningAtUnix != null) {
                            val runningAtUnixAdjusted = runningAtUnix
                            if (timeSinceRoundStarted > 0) {
                                // Local time plus the stored offset estimates the server's current
                                // time, so elapsed is measured on the same clock as runningAtUnix.
                                val currentTimeAdjusted = clientTimeWhenReceived + currentState.serverTimeOffset
                                val elapsedMs = currentTimeAdjusted - runningAtUnixAdjusted
                                val elapsedSec = elapsedMs / 1000.0
                                val timeBasedMultiplier = try {
                                    // The formula multiplier grows as e^(0.07 × seconds). Example:
                                    // 10 s gives e^0.7, about 2.01, and 20 s gives e^1.4, about
                                    // 4.06.
                                    val exponent = elapsedSec * 0.07
                                    // BigDecimal(Double) throws NumberFormatException for infinite
                                    // or NaN input, for example when exp overflows on a huge
                                    // elapsed time. The catch then falls back to 1.
                                    BigDecimal(exp(exponent))
                                } catch (ignored: Exception) {
                                    BigDecimal.ONE
                                }
                                val formulaMultiplier = timeBasedMultiplier
                                val serverMultiplier = report.multiplier
                                val diff = serverMultiplier.subtract(formulaMultiplier)
                            }
                        }
                    }

                    // Get current round to check roundId
                    val currentState = viewModel._state.value
                    // On a roundId match, the update below writes the server multiplier into both
                    // the round and currentMultiplier. It forces the status to Running even if the
                    // round was still Waiting. It sets canCashOut to whatever hasBet holds at
                    // update time.
                    val existingRound = currentState.currentRound

                    // If roundId matches, update instantly
                    if (existingRound != null && existingRound.roundId == report.roundId) {
                        // Use server multiplier directly; the formula value is only compared
                        val serverMultiplier = report.multiplier
                        val runningAtUnix = currentState.runningAtUnix
                        // The comparison runs only once a round has started and its start time on
                        // the server clock is known. It is computed alone and never changes state.
                        if (runningAtUnix != null && timeSinceRoundStarted > 0) {
                            val currentTimeAdjusted = clientTimeWhenReceived + currentState.serverTimeOffset
                            val elapsedMs = currentTimeAdjusted - runningAtUnix
                            val elapsedSec = elapsedMs / 1000.0
                            val formulaMultiplier = try {
                                val exponent = elapsedSec * 0.07
                                BigDecimal(exp(exponent))
                            } catch (ignored: Exception) {
                                BigDecimal.ONE
                            }

                            // Calculate diff
                            val diff = serverMultiplier.subtract(formulaMultiplier)
                            val absDiff = diff.abs()
                            val diffPercent =
                                if (serverMultiplier > BigDecimal.ZERO) {
                                    // divide(divisor, RoundingMode) keeps absDiff's scale.
                                    // Example: server 2.00 and a difference of 0.03 give 0.015,
                                    // then 1.5 after multiplying by 100. The ZERO guard above
                                    // avoids division by zero.
                                    absDiff
                                        .divide(serverMultiplier, java.math.RoundingMode.HALF_EVEN)
                                        .multiply(BigDecimal("100"))
                                        .toDouble()
                                } else {
                                    0.0
                                }

                            val shouldLog = timeSinceLastMultiplier == 0L || diffPercent > 1.0 || (clientTimeWhenReceived / 1000) % 2 == 0L
                        }

                        // Update state immediately with server multiplier for instant UI sync
                        viewModel._state.update { currentState ->
                            currentState.copy(
                                // Update round multiplier immediately from server (real-time sync)
                                // and round status to Running if not already
                                currentRound =
                                    existingRound.copy(
                                        multiplier = serverMultiplier,
                                        status = CrashRoundStatus.Running,
                                    ),
                                currentMultiplier = serverMultiplier,
                                canCashOut = currentState.hasBet,
                            )
                        }
                    } else {
                        // If roundId doesn't match, handle asynchronously
                        viewModel.viewModelScope.launch {
                            // A report for a round other than the one held in state is handed to
                            // GameStateLoader in a coroutine, which keeps this collector free for
                            // the next event.
                            GameStateLoader(viewModel, report).load()
                        }
                    }
                } else if (report is RoundCrashed) {
                    val clientTimeWhenReceived = System.currentTimeMillis()
                    val timeSinceLastEvent = if (viewModel.lastEventTime > 0) {
                        clientTimeWhenReceived - viewModel.lastEventTime
                    } else {
                        0L
                    }
                    val timeSinceLastMultiplier = if (viewModel.lastMultiplierUpdateTime > 0) {
                        clientTimeWhenReceived - viewModel.lastMultiplierUpdateTime
                    } else {
                        0L
                    }
                    val timeSinceRoundStarted = if (viewModel.roundStartedTime > 0) {
                        clientTimeWhenReceived - viewModel.roundStartedTime
                    } else {
                        0L
                    }
                    // Only lastEventTime is advanced. roundStartedTime and
                    // lastMultiplierUpdateTime keep their values until the next RoundStarted.
                    viewModel.lastEventTime = clientTimeWhenReceived
                    AppLog.logTaggedSecondary(
                        "CrashViewModel",
                        "💥 [SERVER] RoundCrashed received: roundId=${report.roundId}, roundNumber=${report.roundNumber}, crashPoint=${report.crashPoint}, multiplier=${report.multiplier}",
                    )
                    val crashEvent = report
                    // Get current round
                    val currentState = viewModel._state.value
                    val existingRound = currentState.currentRound
                    val crashRoundId = crashEvent.roundId

                    // A crash for a different round is only logged, and the held round and flags
                    // stay as they are.
                    if (existingRound != null && existingRound.roundId == crashRoundId) {
                        val hadBetInRound = viewModel._state.value.hasBet

                        // Update instantly
                        viewModel._state.update { currentState ->
                            currentState.copy(
                                // Use server multiplier directly
                                currentRound =
                                    existingRound.copy(
                                        crashPoint = crashEvent.crashPoint,
                                        multiplier = crashEvent.multiplier,
                                        status = CrashRoundStatus.Crashed,
                                    ),
                                currentMultiplier = crashEvent.multiplier,
                                hasBet = false,
                                canCashOut = false,
                                runningAtUnix = null,
                            )
                        }

                        // joinRound runs only after the crash state is written, so it sees hasBet
                        // and canCashOut already false and runningAtUnix cleared.
                        viewModel.joinRound()
                    } else {
                        // A null expected id means no round is currently held in state.
                        AppLog.logMessage("⚠️ RoundCrashed received but roundId mismatch: expected=${existingRound?.roundId}, received=$crashRoundId")
                    }
                } else if (report is PlayerBetPlaced) {
                    // Bets by any player are only logged here and do not change state.
                    val betPlaced = report
                    AppLog.logTagged(
                        "CrashViewModel",
                        "💰 [SERVER] PlayerBetPlaced: roundId=${betPlaced.roundId}, userId=${betPlaced.userId}, amount=${betPlaced.betAmount}",
                    )
                } else if (report is PlayerCashedOut) {
                    val cashedOutEvent = report
                    AppLog.logTagged(
                        "CrashViewModel",
                        "✅ [SERVER] PlayerCashedOut: roundId=${cashedOutEvent.roundId}, userId=${cashedOutEvent.userId}, multiplier=${cashedOutEvent.cashOutMultiplier}, winAmount=${cashedOutEvent.winAmount}",
                    )
                    // Add to otherPlayersWins (if not current user)
                    // The current user's id, which the token store reads from the access token;
                    // null without a token.
                    val userSubject = viewModel.tokenStore.currentUserId()

                    // Only positive wins are kept. If the token store returns null, every positive
                    // win fails the userId check and is counted as another player's.
                    val winAmount = cashedOutEvent.winAmount
                    val userId = cashedOutEvent.userId
                    // The new win is appended, then takeLast(10) trims from the front. Example:
                    // with 10 wins held, an 11th pushes out the oldest, so the list never exceeds
                    // 10.
                    if (winAmount > BigDecimal.ZERO && (userId != userSubject)) {
                        // Get existing wins and add new one
                        viewModel._state.update { currentState ->
                            // Add new win to end, keep last 10
                            val updatedWins = (currentState.otherPlayersWins + listOf(winAmount)).takeLast(10)
                            currentState.copy(otherPlayersWins = updatedWins)
                        }
                    }
                } else if (report is BettingCountdownUpdate) {
                    val clientTimeWhenReceived = System.currentTimeMillis()
                    val timeSinceLastEvent = if (viewModel.lastEventTime > 0) {
                        clientTimeWhenReceived - viewModel.lastEventTime
                    } else {
                        0L
                    }
                    // This branch touches only lastEventTime among the timing fields.
                    viewModel.lastEventTime = clientTimeWhenReceived

                    // Get current round to check roundId
                    // Store server timing data for accurate betting countdown
                    val currentState = viewModel._state.value
                    // The deadline and offset are stored only for the current round.
                    // bettingCountdownSeconds is not written here, so a displayed countdown keeps
                    // its value.
                    val existingRound = currentState.currentRound
                    // Only update timing data if roundId matches current round
                    if (existingRound != null && existingRound.roundId == report.roundId) {
                        // Calculate serverTimeOffset for accurate countdown calculation
                        val serverTimeOffsetMs = report.serverTime - clientTimeWhenReceived

                        // Calculate seconds remaining using client time adjusted for server offset
                        val bettingEndsAt = report.bettingEndsAt
                        // As in NewRound, the adjusted time reduces to serverTime, so the
                        // remaining time is bettingEndsAt minus the server's send time.
                        val clientTimeAdjusted = clientTimeWhenReceived + serverTimeOffsetMs
                        val remainingMs = bettingEndsAt - clientTimeAdjusted
                        val remainingSec = remainingMs / 1000.0
                        val seconds = kotlin.math.ceil(remainingSec).toInt().coerceAtLeast(0)

                        // Each countdown update refreshes the offset from the latest serverTime,
                        // replacing the one recorded at NewRound.
                        viewModel._state.update { currentState ->
                            currentState.copy(
                                // Store server timing data for accurate calculation
                                bettingEndsAtUnix = bettingEndsAt,
                                serverTimeOffset = serverTimeOffsetMs,
                            )
                        }
                    } else {
                        // A mismatched or missing round leaves the stored deadline and offset as
                        // they were.
                        AppLog.logTagged("CrashViewModel", "⚠️ BettingCountdownUpdate received but roundId mismatch: expected=${existingRound?.roundId}, received=${report.roundId}")
                    }
                }
            }
            else -> {
                val balanceUpdate = value as BalanceUpdate
                val currentState = viewModel._state.value
                // The match ignores case against the enum name. Example: "usd" matches USD, while
                // pushes for any other currency are ignored.
                if (balanceUpdate.currency.equals(currentState.currency.name, ignoreCase = true)) {
                    AppLog.logTaggedSecondary("CrashViewModel", "💰 [UI] Balance updated via WebSocket: ${balanceUpdate.currency} = ${balanceUpdate.amount}")
                    viewModel._state.update { it.copy(balance = balanceUpdate.amount) }
                }
            }
        }
    }
}
