package crash.ui

import com.soldedor.android.feature.crash.CrashViewModel
import app.model.ConnectionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Ref

/**
 * Flow collector for ConnectionState emissions: mirrors them into the UI state, reconnects with
 * exponential backoff after a drop, and rejoins the round once connected again.
 */
internal class ConnectionStateCollector(
    private val viewModel: CrashViewModel,
    private val reconnectingFlag: Ref.BooleanRef,
    private val attemptCounter: Ref.IntRef
) : FlowCollector<ConnectionState> {
    /**
     * A delay here suspends this emit, so later states wait until it returns.
     */
    override suspend fun emit(value: ConnectionState) {
        // Read before the update so the drop and reconnect transitions can be detected.
        val wasConnected = viewModel._state.value.isConnected
        viewModel._state.update {
            it.copy(
                isConnecting = value == ConnectionState.Connecting,
                isConnected = value == ConnectionState.Connected
            )
        }
        // Reconnect with exponential backoff when we lose connection
        if ((wasConnected || reconnectingFlag.element) && value == ConnectionState.Disconnected &&
            viewModel._state.value.sessionId != null
        ) {
            // Marks a reconnect in progress so a failed attempt's Disconnected retries with a
            // longer backoff; it is cleared only on Connected with a session.
            reconnectingFlag.element = true
            // 2000 ms × 2^attempt, capped at 30000: attempts 0 to 4 wait 2, 4, 8, 16 and then 30
            // seconds (32 is capped).
            val delayMs = (2000L * (1 shl attemptCounter.element)).coerceAtMost(30_000L)
            attemptCounter.element++
            delay(delayMs)
            viewModel.connect()
        }
        if (!wasConnected && value == ConnectionState.Connected && viewModel._state.value.sessionId != null) {
            attemptCounter.element = 0
            reconnectingFlag.element = false
            // If we already have the current round, don't ask the server to join again.
            val current = viewModel._state.value
            if (current.currentRound == null && current.sessionId != null) {
                delay(100)
                viewModel.joinRound()
            }
        }
    }
}
