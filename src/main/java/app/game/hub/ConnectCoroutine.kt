/*
 * Opens a SignalR connection to the game hub and reports the outcome as a Result, mirroring
 * progress in the repository's connectionState. An already connected hub returns success at once.
 * Otherwise any connecting or connected hub is stopped and dropped, and a usable access token is
 * ensured. A new connection is then built, given its event handlers and started while the calling
 * thread blocks. Any exception inside runCatching becomes a failure Result and leaves the state
 * Disconnected.
 */
package app.game.hub

import app.model.ConnectionState
import app.i18n.AppLog
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope

private const val TAG = "GameRepository"

internal suspend fun ConnectCoroutine(
    scope: CoroutineScope,
    repository: GameHubClient
): Result<Unit> {
    // Read once, so the early return and the close check below both use this snapshot.
    val currentState = repository.hubConnection?.connectionState
    AppLog.logTagged(TAG, "🟢 [REPO] connect() called, current state: $currentState")

    return runCatching {
        // If already connected, nothing to do
        if (currentState == HubConnectionState.CONNECTED) {
            return@runCatching
        }

        // If a connection exists and is not disconnected, close it first
        if (repository.hubConnection != null && currentState != HubConnectionState.DISCONNECTED) {
            AppLog.logTagged(TAG, "Closing existing connection before creating new one (state: ${currentState})")
            // Errors from stopping the old connection are only logged, so a new connection is
            // still attempted.
            try {
                if (currentState == HubConnectionState.CONNECTING || currentState == HubConnectionState.CONNECTED) {
                    repository.hubConnection?.stop()?.blockingAwait()
                }
            } catch (e: Exception) {
                AppLog.logMessage("Error closing old connection: ${e.message}")
            }
            repository.hubConnection = null
        }

        repository.connectionState.value = ConnectionState.Connecting

        // Log the URL being used
        val hubUrl = repository.buildHubUrl()
        AppLog.logTagged(TAG, "Connecting to Game Hub: $hubUrl")

        // Ensure token is fresh before attempting connection
        if (!repository.tokenStore.isAccessTokenValid()) {
            // A null from refresh throws here, which runCatching turns into a failure with the
            // state set to Disconnected.
            repository.tokenRefresher.refresh()
                ?: throw IllegalStateException("Session expired (refresh failed)")
        }

        // Check if we have an access token
        val accessToken = repository.tokenStore.getAccessToken()
        if (accessToken.isNullOrBlank()) {
            throw IllegalStateException("No access token")
        }

        // Single.defer makes the provider read the stored token each time SignalR asks for it, not
        // the value checked above; a missing token is sent as an empty string.
        val conn = HubConnectionBuilder.create(repository.buildHubUrl())
            .withAccessTokenProvider(Single.defer { Single.just(repository.tokenStore.getAccessToken().orEmpty()) })
            .withHandshakeResponseTimeout(30000L)
            .build()
        conn.onClosed { repository.connectionState.value = ConnectionState.Disconnected }
        repository.hubConnection = conn
        // Handlers are attached before start(), so they are in place once messages arrive.
        repository.registerEventHandlers(conn)
        repository.hubConnection!!.start().blockingAwait()

        if (repository.hubConnection!!.connectionState != HubConnectionState.CONNECTED) {
            throw IllegalStateException("Hub connection failed to establish")
        }
        AppLog.logTagged(TAG, "✅ [REPO] Hub connection established: state=${repository.hubConnection!!.connectionState}, id=${repository.hubConnection!!.connectionId}")
        repository.connectionState.value = ConnectionState.Connected
    }.onFailure {
        repository.connectionState.value = ConnectionState.Disconnected
    }
}
