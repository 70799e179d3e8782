/*
 * Keeps one SignalR connection to the trading hub, copies pushed snapshots, order book changes and
 * trades into flows, and sends order placing and cancelling over the open connection. Nothing
 * connects while stopRequested is true, which is its starting value; resetConnection clears it and
 * runs connect under connectMutex. When a connection this client still holds closes and no stop
 * was requested, a retry loop on the IO scope calls connect again with growing delays until one
 * succeeds.
 */
package app.trading

import app.flows.TokenStore
import app.model.ConnectionState
import app.model.SpotMyTrade
import app.model.SpotTrade
import app.model.TradeSide
import app.network.AuthServiceRef
import app.repository.TradingRepository
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.microsoft.signalr.TransportEnum
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * SignalR client for the trading hub (WebSockets, /hubs/trading).
 * Receives state pushes from the server and sends user intents.
 */
class TradingHubClient @Inject constructor(
    private val tokenStore: TokenStore,
    private val tokenRefresher: AuthServiceRef,
    @Named("baseUrl") private val baseUrl: String
) : TradingRepository {
    /**
     * Swapped under synchronized on this client, and checked by identity in onClosed so that a
     * close from an old connection is ignored.
     */
    internal var connection: HubConnection? = null
    /**
     * SupervisorJob keeps a failed retry coroutine from cancelling the scope and later retries.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal var reconnectJob: Job? = null

    /**
     * Volatile because the SignalR close callback and the retry coroutine read it while
     * resetConnection writes it from another thread.
     */
    @Volatile
    internal var stopRequested = true
    /**
     * Serializes connect so that a retry and a reset cannot build two connections at once.
     */
    internal val connectMutex = Mutex()
    internal val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    override val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    internal val _session = MutableStateFlow<TradingSnapshot?>(null)
    override val session: StateFlow<TradingSnapshot?> = _session.asStateFlow()

    /**
     * With 64 extra slots and DROP_OLDEST, tryEmit never fails; a slow collector loses the oldest
     * trades first.
     */
    private val _orderBookEvents = MutableSharedFlow<SpotTrade>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val orderBookEvents: SharedFlow<SpotTrade> = _orderBookEvents.asSharedFlow()

    private val _tradeEvents = MutableSharedFlow<SpotMyTrade>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val tradeEvents: SharedFlow<SpotMyTrade> = _tradeEvents.asSharedFlow()

    /**
     * On failure, a forced reset or a requested stop marks the state Disconnected and drops the
     * connection and the snapshot. A plain retry leaves both as they are so the loop can try
     * again.
     */
    private suspend fun connect(forceSessionReset: Boolean): Result<Unit> {
        connectMutex.lock()
        try {
            if (stopRequested) return Result.success(Unit)
            val result = runCatching { connectLocked() }
            if (result.isFailure) {
                if (stopRequested || forceSessionReset) {
                    _connectionState.value = ConnectionState.Disconnected
                }
                if (forceSessionReset || stopRequested) {
                    connection?.runCatching { stop()?.blockingAwait() }
                    connection = null
                    _session.value = null
                }
            }
            return result
        } finally {
            connectMutex.unlock()
        }
    }

    /**
     * Runs only while connectMutex is held. A connected hub only gets SubscribePair sent again,
     * and a hub that is neither connected nor disconnected is stopped and replaced. A null result
     * from refresh throws.
     */
    private suspend fun connectLocked() {
        if (connection?.connectionState == HubConnectionState.CONNECTED) {
            connection!!.invoke("SubscribePair", "XMIDUSDT").blockingAwait()
            return
        }
    if (connection != null && connection?.connectionState != HubConnectionState.DISCONNECTED) {
        connection?.runCatching { stop()?.blockingAwait() }
        connection = null
    }
    if (!tokenStore.isAccessTokenValid()) {
        tokenRefresher.refresh() ?: throw IllegalStateException("Session expired (refresh failed)")
    }
    val token = tokenStore.getAccessToken() ?: throw IllegalStateException("No access token")
    if (token.isBlank()) throw IllegalStateException("No access token")
        _connectionState.value = ConnectionState.Connecting

        // The token provider is deferred, so each start reads the token current at that moment,
        // not the one checked above.
        val hubConnection = HubConnectionBuilder
            .create("${baseUrl.trim('/')}/hubs/trading")
            .withTransport(TransportEnum.WEBSOCKETS)
            .shouldSkipNegotiate(true)
            .withAccessTokenProvider(Single.defer { Single.just(tokenStore.getAccessToken().orEmpty()) })
            .withHandshakeResponseTimeout(30000L)
            .build()

        // Runs on a SignalR thread. The identity check keeps a replaced connection from clearing
        // its successor.
        hubConnection.onClosed {
            synchronized(this@TradingHubClient) {
                if (connection !== hubConnection) return@onClosed
                connection = null
                _connectionState.value = ConnectionState.Disconnected
            }
            if (!stopRequested) {
                reconnectJob?.cancel()
                reconnectJob = scope.launch {
                    // Backoff per attempt: 0s, 2s, 5s, then 10s
                    var attempt = 0
                    while (isActive && !stopRequested) {
                        // The index is capped at lastIndex 3, so attempt 0 waits 0 ms, attempt 1
                        // waits 2000 ms, and attempt 5 uses index 3 and waits 10000 ms.
                        val delayMs = RETRY_DELAYS_MS[minOf(attempt, RETRY_DELAYS_MS.lastIndex)]
                        if (delayMs > 0) delay(delayMs)
                        attempt++
                        if (stopRequested || !isActive) return@launch
                        if (connect(forceSessionReset = false).isSuccess) return@launch
                    }
                }
            }
        }

        // Handlers are attached before start so pushes that arrive right after the handshake are
        // handled.
        registerHandlers(hubConnection)

        // Set before start so that onClosed matches this connection even if it closes while
        // starting.
        synchronized(this@TradingHubClient) { connection = hubConnection }
        hubConnection.start().blockingAwait()

        // A stop that arrives while start blocks throws here, so connect reports failure and, with
        // stopRequested set, clears the snapshot.
        if (stopRequested) {
            hubConnection.runCatching { stop()?.blockingAwait() }
            connection = null
            _connectionState.value = ConnectionState.Disconnected
            throw IllegalStateException("Session ended during connect")
        }

        if (hubConnection.connectionState != HubConnectionState.CONNECTED) {
            throw IllegalStateException("Trading hub failed to connect")
        }

        _connectionState.value = ConnectionState.Connected
        hubConnection.invoke("SubscribePair", "XMIDUSDT").blockingAwait()
    }

    private fun registerHandlers(hubConnection: HubConnection) {
        // Each snapshot replaces the whole session; book updates before the first snapshot are
        // dropped because the session is null.
        hubConnection.on("Snapshot", { snapshot: TradingSnapshot -> _session.value = snapshot }, TradingSnapshot::class.java)
        // The book's changes go into the last snapshot, which holds the book the screen shows.
        hubConnection.on("OrderBookUpdated", { update: OrderBookUpdate -> _session.update { it?.copy(bids = update.bids, asks = update.asks) } }, OrderBookUpdate::class.java)
        hubConnection.on("Trade", { trade: PublicTrade -> _orderBookEvents.tryEmit(trade.toSpotTrade()) }, PublicTrade::class.java)
        hubConnection.on("MyTrade", { trade: MyTrade -> _tradeEvents.tryEmit(trade.toSpotMyTrade()) }, MyTrade::class.java)
    }

    /**
     * Fails right away when the hub is not connected; the order is neither queued nor retried.
     */
    override suspend fun placeOrder(
        side: TradeSide,
        price: BigDecimal,
        quantity: BigDecimal
    ): Result<Unit> =
        invokeHubMethod("PlaceOrder") { hub -> hub.invoke("PlaceOrder", side, price, quantity).blockingAwait() }

    override suspend fun cancelOrder(orderId: UUID): Result<Unit> =
        invokeHubMethod("CancelOrder") { hub -> hub.invoke("CancelOrder", orderId).blockingAwait() }

    override suspend fun disconnect() = disconnectHub()

    /**
     * Cancels any pending retry loop before the forced connect so the two cannot race.
     */
    override suspend fun resetConnection(): Result<Unit> = withContext(Dispatchers.IO) {
        stopRequested = false
        reconnectJob?.cancel()
        reconnectJob = null
        connect(forceSessionReset = true)
    }

    /**
     * Reads connection once, so a close that sets it to null cannot change the hub between the
     * check and the call. Exceptions from block come back as a failed Result.
     */
    private suspend fun invokeHubMethod(methodName: String, block: (HubConnection) -> Unit): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val hub = connection
                if (hub == null || hub.connectionState != HubConnectionState.CONNECTED) {
                    throw IllegalStateException("Trading hub not connected ($methodName)")
                }
                block(hub)
            }
        }

    companion object {
        private val RETRY_DELAYS_MS = longArrayOf(0, 2_000, 5_000, 10_000)
    }
}
