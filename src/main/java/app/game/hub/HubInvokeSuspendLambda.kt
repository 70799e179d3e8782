/*
 * Runs a hub block inside runCatching once the client's connection exists and is CONNECTED. A
 * missing connection, a wrong state or a failure in the block becomes a failed Result rather than
 * a throw.
 */
package app.game.hub

import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionState
import kotlinx.coroutines.CoroutineScope

class HubInvokeSuspendLambda(
    private val repo: GameHubClient,
    private val methodName: String,
    private val block: (HubConnection) -> Any?,
) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope): Result<Any?> =
        runCatching {
            val conn = repo.hubConnection
                ?: error("Not connected to Game Hub")
            check(conn.connectionState == HubConnectionState.CONNECTED) {
                "Game Hub not connected"
            }
            block(conn)
        }
}
