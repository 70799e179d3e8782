/*
 * Polls the crash view model's state every 100 ms and keeps bettingCountdownSeconds in step with
 * the server-anchored betting deadline while the current round is Waiting. It reads _state
 * directly and writes back through update, so it shares that state with every other writer of the
 * view model. It never returns by itself and runs until its coroutine is cancelled.
 */
package crash.ui

import app.model.CrashRoundStatus
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.i18n.AppLog
import kotlin.math.ceil

suspend fun CoroutineScope.BettingCountdown(model: CrashViewModel) {
    while (true) {
        delay(100L)
        val s = model._state.value
        val t = s.bettingEndsAtUnix
        val cd = s.bettingCountdownSeconds
        if (t != null && s.currentRound?.status == CrashRoundStatus.Waiting) {
            // Adding serverTimeOffset puts the local clock on the server's timeline before
            // comparing with bettingEndsAtUnix.
            val clientNow = System.currentTimeMillis() + s.serverTimeOffset
            // Remaining time is rounded up to whole seconds and floored at zero: 2300 ms left
            // gives 3, and -400 ms left gives 0.
            val secLeft = ceil((t - clientNow) / 1000.0).toInt().coerceAtLeast(0)
            // Only the last seconds are shown; -1 marks an expired betting period
            val newCd = if (secLeft in 1..9) secLeft else if (secLeft <= 0) -1 else null
            // The state is written only when the value changes, so the 100 ms loop does not emit a
            // new state on every tick.
            if (cd != newCd) model._state.update { it.copy(bettingCountdownSeconds = newCd) }
            if (secLeft < 0) {
                model._state.update { it.copy(bettingCountdownSeconds = null, bettingEndsAtUnix = null) }
                AppLog.logTaggedSecondary("CrashViewModel", "⏱️ [TIMING] Betting period ended at client time: ${t - s.serverTimeOffset} (waiting for RoundStarted event...)")
            }
        } else if (cd != null) {
            // This clears a leftover countdown once the round is no longer Waiting or the deadline
            // is gone.
            model._state.update { it.copy(bettingCountdownSeconds = null) }
        }
    }
}
