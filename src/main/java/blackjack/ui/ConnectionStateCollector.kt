/*
 * Mirrors each connection state from the flow into the view model's state flow as the isConnecting
 * and isConnected flags. On a drop from connected to disconnected, it reconnects only while a
 * session id is still set. The old flag has to be read before the update overwrites it.
 */
package blackjack.ui

import app.model.ConnectionState
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ConnectionStateCollector(
    private val viewModel: BlackjackViewModel
) : FlowCollector<ConnectionState> {

    override suspend fun emit(value: ConnectionState) {
        val state = value
        // Taken before the update; reading it afterward would always show the new value and hide
        // the drop.
        val wasConnected = viewModel._state.value.isConnected
        viewModel._state.update {
            // Connecting and Connected each set one flag, and any other state clears both.
            it.copy(
                isConnecting = state == ConnectionState.Connecting,
                isConnected = state == ConnectionState.Connected
            )
        }
        // A dropped connection with a live session is retried after a short pause
        if (wasConnected && state == ConnectionState.Disconnected) {
            val sessionId = viewModel._state.value.sessionId
            if (sessionId != null) {
                // This two-second pause suspends this emit call before connect runs.
                delay(2000L)
                viewModel.connect()
            }
        }
    }
}
