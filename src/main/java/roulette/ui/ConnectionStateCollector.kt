package roulette.ui

import app.model.ConnectionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ConnectionStateCollector(private val viewModel: com.soldedor.android.feature.roulette.RouletteViewModel) :
    FlowCollector<ConnectionState> {
    /**
     * Mirrors connection changes into the UI state and reconnects when an active session drops.
     */
    override suspend fun emit(value: ConnectionState) {
        updateConnection(value)
    }

    // Update connection state and handle disconnection
    suspend fun updateConnection(connectionState: ConnectionState) {
        // This must be read before the update, because afterwards isConnected already reflects the
        // new state and a drop could not be detected.
        val previouslyConnected = viewModel._state.value.isConnected
        viewModel._state.update { state ->
            state.copy(
                isConnected = connectionState == ConnectionState.Connected,
                isLoadingBalance = connectionState == ConnectionState.Connecting
            )
        }
        // A reconnect needs all three: a drop from Connected, a Disconnected state and a live
        // session. Connecting never triggers it.
        if (previouslyConnected && connectionState == ConnectionState.Disconnected && viewModel._state.value.sessionId != null) {
            // Wait briefly before reconnecting
            delay(2000)
            viewModel.connect()
        }
    }
}
