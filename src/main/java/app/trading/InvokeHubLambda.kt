/*
 * Runs a caller-supplied action against the trading hub on the IO dispatcher and returns its
 * value, or any error it throws, as a Result. A missing hub, or one not in the CONNECTED state,
 * fails with IllegalStateException before the action runs, and the name only labels the message
 * built on failure.
 */
package app.trading

import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionState
import com.microsoft.signalr.HubException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> TradingHubClient.invokeHub(name: String, block: (HubConnection) -> T): Result<T> =
    withContext(Dispatchers.IO) {
        val result: Result<T> = try {
            val hub = checkNotNull(connection) { "Trading hub not connected" }
            check(hub.connectionState == HubConnectionState.CONNECTED) { "Trading hub not connected" }
            Result.success(block(hub))
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
        result.onFailure { error: Throwable ->
            // The failure message is built but not reported anywhere.
            val msg = when (error) {
                is HubException -> "Hub '$name': ${error.message}"
                else -> "Hub '$name' failed"
            }
        }
        result
    }
