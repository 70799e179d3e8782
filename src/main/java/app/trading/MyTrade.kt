package app.trading

import app.model.SpotMyTrade
import app.model.TradeSide
import java.time.Instant
import java.util.UUID

/**
 * The trading hub's MyTrade event: one fill of the user's own order, with the fields of the REST
 * wallet/spot/my-trades items (SpotMyTradeDto). side is "buy" or "sell".
 */
data class MyTrade(
    val id: String,
    val pair: String,
    val side: String,
    val price: Double,
    val quantity: Double,
    val createdAt: String,
) {
    /** The fill as the user's trade list shows it, read as FetchSpotMyTrades reads the REST items. */
    fun toSpotMyTrade(): SpotMyTrade = SpotMyTrade(
        UUID.fromString(id),
        pair,
        if (side.lowercase() == "sell") TradeSide.Sell else TradeSide.Buy,
        price.toBigDecimal(),
        quantity.toBigDecimal(),
        Instant.parse(createdAt),
    )
}
