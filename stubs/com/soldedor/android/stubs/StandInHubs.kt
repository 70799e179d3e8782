// Stand-in for the backend's two SignalR hubs, speaking the JSON hub protocol the Java client
// (com.microsoft.signalr) speaks: /hubs/game with negotiate (POST /hubs/game/negotiate, then the
// WebSocket with ?id=<connectionToken>) and /hubs/trading as a WebSocket without negotiate. Records
// end with 0x1E; the handshake {"protocol":"json","version":1} is answered by {}; then invocations
// (type 1) get completions (type 3, result or error), events go out as type 1 without an
// invocationId, pings (type 6) both ways every 15 s, close (type 7). The Bearer token is checked
// on negotiate and on the upgrade (Authorization header or access_token query parameter).
package com.soldedor.android.stubs

import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString

internal class HubConnection(val id: String, val hub: String, val user: User, val socket: WebSocket) {
    var handshaken = false
    val groups = HashSet<String>()
}

internal class StandInHubs(private val backend: StandInBackend) {
    private val connections = ArrayList<HubConnection>()
    private val negotiated = HashMap<String, String>()

    fun negotiate(call: Call): MockResponse {
        if (call.method != "POST") throw Problem(405, "Method Not Allowed", "Negotiate is a POST")
        synchronized(backend.lock) {
            backend.auth.require(call)
            val token = UUID.randomUUID().toString()
            negotiated[token] = call.path.removeSuffix("/negotiate")
            return jsonResponse(200, mapOf("negotiateVersion" to 1, "connectionId" to UUID.randomUUID().toString(), "connectionToken" to token,
                "availableTransports" to listOf(mapOf("transport" to "WebSockets", "transferFormats" to listOf("Text", "Binary")))))
        }
    }

    fun upgrade(call: Call): MockResponse {
        val user = synchronized(backend.lock) {
            val session = backend.auth.require(call)
            // A client that negotiated comes back with its connection token; one that skipped negotiate comes without.
            call.query("id")?.let { id ->
                if (negotiated.remove(id) != call.path) throw Problem(404, "Not Found", "No Connection with that ID")
            }
            session.user
        }
        if (!call.request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
            throw Problem(400, "Bad Request", "Only the WebSockets transport is served")
        }
        return MockResponse().withWebSocketUpgrade(Listener(call.path.removePrefix("hubs/"), user))
    }

    private inner class Listener(private val hub: String, private val user: User) : WebSocketListener() {
        private var conn: HubConnection? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            val c = HubConnection(UUID.randomUUID().toString(), hub, user, webSocket)
            conn = c
            synchronized(backend.lock) { connections.add(c) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val c = conn ?: return
            for (record in text.split(RS)) if (record.isNotBlank()) receive(c, record)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, bytes.utf8())

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            conn?.let(::drop)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            conn?.let(::drop)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            conn?.let(::drop)
        }
    }

    private fun receive(c: HubConnection, record: String) {
        val message = runCatching { parseJson(record) as? Map<*, *> }.getOrNull()
        if (!c.handshaken) {
            if (message?.get("protocol") == "json") {
                c.handshaken = true
                c.socket.send("{}$RS")
            } else {
                c.socket.send(toJson(mapOf("error" to "Requested protocol '${message?.get("protocol")}' is not available.")) + RS)
                c.socket.close(1000, null)
            }
            return
        }
        // Pings and every other message type are ignored here, so this stub never drops a
        // connection that has gone silent, unlike ASP.NET Core SignalR, which by default closes a
        // connection that sends nothing within its 30-second client timeout.
        when ((message?.get("type") as? Number)?.toInt()) {
            INVOCATION -> {
                val target = message!!["target"] as? String ?: ""
                val invocationId = message["invocationId"] as? String
                val args = message["arguments"] as? List<*> ?: emptyList<Any?>()
                val reply = linkedMapOf<String, Any?>("type" to COMPLETION, "invocationId" to invocationId)
                try {
                    val result = synchronized(backend.lock) {
                        if (c.hub == TRADING) backend.wallet.spot.invoke(c, target, args) else backend.games.invoke(c, target, args)
                    }
                    if (result != null) reply["result"] = result
                } catch (p: Problem) {
                    reply["error"] = p.message
                } catch (e: Exception) {
                    // Unlike ASP.NET Core SignalR, which by default sends only this fixed sentence
                    // and keeps the exception to itself unless detailed errors are enabled, this
                    // stub appends the exception's text to the error.
                    reply["error"] = "An unexpected error occurred invoking '$target' on the server. $e"
                }
                // A send() carries no invocationId and gets no completion.
                if (invocationId != null) c.socket.send(toJson(reply) + RS)
            }
            // ASP.NET Core SignalR can serve stream invocations, but this stub answers each one
            // with an error completion and never streams items.
            STREAM_INVOCATION -> c.socket.send(toJson(mapOf("type" to COMPLETION, "invocationId" to message!!["invocationId"],
                "error" to "Streaming is not supported by this server")) + RS)
            CLOSE -> {
                c.socket.close(1000, null)
                drop(c)
            }
            // Pings (6) and stream cancels (5) need no answer.
            else -> Unit
        }
    }

    private fun drop(c: HubConnection) = synchronized(backend.lock) {
        if (connections.remove(c)) backend.games.disconnected(c)
    }

    /** An event (invocation without an id) to one connection. */
    fun send(c: HubConnection, target: String, vararg args: Any?) {
        if (c.handshaken) c.socket.send(toJson(mapOf("type" to INVOCATION, "target" to target, "arguments" to args.toList())) + RS)
    }

    fun toUser(user: User, hub: String, target: String, vararg args: Any?) =
        connections.filter { it.user === user && it.hub == hub }.forEach { send(it, target, *args) }

    fun toGroup(hub: String, group: String, target: String, vararg args: Any?) =
        connections.filter { it.hub == hub && group in it.groups }.forEach { send(it, target, *args) }

    fun toHub(hub: String, target: String, vararg args: Any?) = connections.filter { it.hub == hub }.forEach { send(it, target, *args) }

    fun connectionsIn(hub: String, group: String): List<HubConnection> = connections.filter { it.hub == hub && group in it.groups }

    fun connectionsOf(user: User, hub: String): List<HubConnection> = connections.filter { it.user === user && it.hub == hub }

    /** Every balance change goes to the player's game-hub connections as BalanceChanged. */
    fun balanceChanged(user: User, currency: String, balance: java.math.BigDecimal, reason: String) = toUser(user, GAME, "BalanceChanged",
        mapOf("currency" to currency, "balance" to balance.money(), "reason" to reason, "changedAt" to java.time.Instant.now().toString()))

    fun startKeepAlive() {
        backend.scheduler.scheduleAtFixedRate({
            synchronized(backend.lock) { connections.filter { it.handshaken }.forEach { it.socket.send("{\"type\":$PING}$RS") } }
        }, 15, 15, TimeUnit.SECONDS)
    }

    fun closeAll() = synchronized(backend.lock) {
        for (c in connections.toList()) {
            if (c.handshaken) c.socket.send("{\"type\":$CLOSE}$RS")
            c.socket.close(1000, null)
        }
        connections.clear()
    }

    companion object {
        const val GAME = "game"
        const val TRADING = "trading"
        const val RS = '\u001e'
        const val INVOCATION = 1
        const val STREAM_INVOCATION = 4
        const val COMPLETION = 3
        const val PING = 6
        const val CLOSE = 7
    }
}
