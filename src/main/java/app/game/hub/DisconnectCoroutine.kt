/*
 * Stops the hub connection unless it is already disconnected, then clears it and marks the state
 * Disconnected.
 */
package app.game.hub

import app.model.ConnectionState
import com.microsoft.signalr.HubConnectionState
import kotlinx.coroutines.CoroutineScope

internal suspend fun DisconnectCoroutine(
    scope: CoroutineScope,
    repository: GameHubClient
) {
    try {
        if (repository.hubConnection?.connectionState != HubConnectionState.DISCONNECTED) {
            repository.hubConnection?.stop()?.blockingAwait()
        }
    } catch (e: Throwable) {} finally {
        repository.hubConnection = null
        repository.connectionState.value = ConnectionState.Disconnected
    }
}
