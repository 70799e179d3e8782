/*
 * Copies each emitted connection state into the view model's state as the isConnecting and
 * isConnected flags, and reconnects after a two-second delay when a connected session drops.
 */
package slots

import app.model.ConnectionState
import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ConnectionStateCollector(
 val viewModel: SlotViewModel
) : FlowCollector<ConnectionState> {
override suspend fun emit(value: ConnectionState) {
        handleConnectionState(value)
    }

private suspend fun handleConnectionState(connectionState: ConnectionState) {
        // Read before the update: afterwards isConnected already holds the new value, and a drop
        // from connected would go unseen.
        val wasConnected = viewModel._state.value.isConnected
        viewModel._state.update {
            it.copy(
                isConnecting = connectionState == ConnectionState.Connecting,
                isConnected = connectionState == ConnectionState.Connected
            )
        }
        // Reconnect after a short pause when an active session drops
        if (wasConnected && connectionState == ConnectionState.Disconnected
            && viewModel._state.value.sessionId != null) {
            kotlinx.coroutines.delay(2000)
            viewModel.connect()
        }
    }
}
