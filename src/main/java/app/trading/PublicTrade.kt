package app.trading

import app.model.SpotTrade
import java.math.BigDecimal
import java.time.Instant
import java.util.UUID

/**
 * The trading hub's Trade event: one public trade of the pair, with the fields of the REST
 * wallet/spot/trades items (SpotPublicTradeDto).
 */
data class PublicTrade(
    val id: String,
    val price: Double,
    val quantity: Double,
    val createdAt: String,
) {
    /** The trade as the market tape shows it, read as FetchSpotTrades reads the REST items. */
    fun toSpotTrade(): SpotTrade = SpotTrade(UUID.fromString(id), price.toBigDecimal(), quantity.toBigDecimal(), Instant.parse(createdAt))
}
