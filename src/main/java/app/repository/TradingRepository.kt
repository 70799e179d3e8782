package app.repository

import app.model.ConnectionState
import app.model.SpotMyTrade
import app.model.SpotTrade
import app.model.TradeSide
import app.trading.TradingSnapshot
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The trading hub as the trading view model uses it: one XMIDUSDT subscription, the state the hub
 * pushes and the user's order calls. [app.trading.TradingHubClient] implements it. The calls return
 * a Result, so a hub error or a dropped connection reaches the view model as a value.
 */
interface TradingRepository {
    /** The hub connection's state. */
    val connectionState: StateFlow<ConnectionState>

    /** The pair's last Snapshot, its book kept current by OrderBookUpdated; null before the first. */
    val session: StateFlow<TradingSnapshot?>

    /** The pair's public trades (the hub's Trade events) as the market tape shows them. */
    val orderBookEvents: SharedFlow<SpotTrade>

    /** The user's own fills (the hub's MyTrade events). */
    val tradeEvents: SharedFlow<SpotMyTrade>

    suspend fun placeOrder(side: TradeSide, price: BigDecimal, quantity: BigDecimal): Result<Unit>

    suspend fun cancelOrder(orderId: UUID): Result<Unit>

    /** Connects (or reconnects) and subscribes to the pair. */
    suspend fun resetConnection(): Result<Unit>

    /** Unsubscribes, stops the connection and clears the snapshot. */
    suspend fun disconnect()
}
