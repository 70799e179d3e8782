/*
 * Maps each emitted connection state onto the view model's connecting and connected flags. If the
 * state moves from connected to disconnected while a session exists, it waits and calls connect
 * again.
 */
package app.dice

import app.model.ConnectionState
import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

fun ConnectionStateCollector(viewModel: DiceViewModel): FlowCollector<ConnectionState> =
    FlowCollector { state ->
        val wasConnected = viewModel._state.value.isConnected
        viewModel._state.update {
            it.copy(
                isConnecting = state == ConnectionState.Connecting,
                isConnected = state == ConnectionState.Connected,
            )
        }
        // Try to reconnect after an unexpected drop while a session is active
        if (wasConnected && state == ConnectionState.Disconnected && viewModel._state.value.session != null) {
            delay(2000L)
            viewModel.connect()
        }
    }
