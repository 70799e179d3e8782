package app.trading

import java.math.BigDecimal
import java.util.UUID

/**
 * The trading hub's Snapshot event: the pair's book, last price and recent trades, and the
 * subscriber's own open orders and balances. The hub sends it on SubscribePair and after each of
 * the user's order changes; OrderBookUpdated replaces its bids and asks in between.
 */
data class TradingSnapshot(
    val pair: String,
    val baseAsset: String,
    val quoteAsset: String,
    val lastPrice: BigDecimal,
    val bids: List<OrderBookLevel>,
    val asks: List<OrderBookLevel>,
    val openOrders: List<SpotOrder>,
    val balances: List<SpotBalance>,
    val trades: List<PublicTrade>,
    /** The server's clock, in Unix milliseconds. */
    val serverTime: Long,
)

/** One price level of the book: the resting quantity at that price and how many orders hold it. */
data class OrderBookLevel(
    val price: BigDecimal,
    val quantity: BigDecimal,
    val orders: Int,
)

/** One of the user's open orders. side is "buy" or "sell", as in the spot trade DTOs. */
data class SpotOrder(
    val id: UUID,
    val pair: String,
    val side: String,
    val price: BigDecimal,
    val quantity: BigDecimal,
    val remaining: BigDecimal,
    val status: String,
    val createdAt: String,
)

/** A balance of the pair's base or quote asset: what is free and what open orders lock. */
data class SpotBalance(
    val currency: String,
    val available: BigDecimal,
    val frozen: BigDecimal,
)
