/*
 * Mirrors each connection state into the view model's connection flags and, when an established
 * session drops, waits and asks the view model to connect again.
 */
package app.miner.ui

import app.model.ConnectionState
import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

@Suppress("FunctionName")
internal class ConnectionStateCollector(
    private val viewModel: MinerViewModel
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        // Read before the update, because the update overwrites isConnected; only this earlier
        // value tells a drop from Connected apart from staying Disconnected.
        val wasConnected = viewModel._state.value.isConnected
        viewModel._state.update {
            // Any state other than Connecting or Connected, such as Disconnected, clears both
            // flags.
            it.copy(isConnecting = value == ConnectionState.Connecting, isConnected = value == ConnectionState.Connected)
        }
        // Попытка реконнекта при разрыве ранее установленного соединения
        if (wasConnected && value == ConnectionState.Disconnected && viewModel._state.value.sessionId != null) {
            // The 2000 ms pause runs inside emit, so this collector takes no further state until
            // connect() has been called.
            delay(2000)
            viewModel.connect()
        }
    }
}
