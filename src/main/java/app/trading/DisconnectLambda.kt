/*
 * Tears down the trading hub on the IO dispatcher: it flags the stop and cancels any pending
 * reconnect job, then, holding the connect mutex, stops a hub that is connected and resets the
 * connection, state and session.
 */
package app.trading

import com.microsoft.signalr.HubConnectionState
import app.model.ConnectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun TradingHubClient.disconnectHub() {
    withContext(Dispatchers.IO) {
        stopRequested = true
        reconnectJob?.cancel()
        reconnectJob = null
        connectMutex.withLock {
            // Failures while unsubscribing or stopping are swallowed, so the reset below still
            // runs.
            runCatching {
                val hub = connection
                if (hub != null && hub.connectionState == HubConnectionState.CONNECTED) {
                    runCatching { hub.invoke("UnsubscribePair", "XMIDUSDT").blockingAwait() }
                    hub.stop().blockingAwait()
                }
            }
            connection = null
            _connectionState.value = ConnectionState.Disconnected
            _session.value = null
        }
    }
}
