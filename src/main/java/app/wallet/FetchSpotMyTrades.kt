/*
 * Fetches trades for a symbol through getSpotMyTrades, up to a limit, and converts each into a
 * SpotMyTrade with a UUID id, a side, a BigDecimal price and quantity, and an Instant time.
 */
package app.wallet

import app.model.SpotMyTrade
import app.model.TradeSide
import kotlinx.coroutines.CoroutineScope

class FetchSpotMyTrades(
    private val repository: WalletRepository,
    private val symbol: String,
    private val limit: Int,
) : suspend (CoroutineScope) -> List<SpotMyTrade> {
    override suspend fun invoke(scope: CoroutineScope): List<SpotMyTrade> {
        val response = repository.api.getSpotMyTrades(symbol, limit)
        if (!response.isSuccessful) repository.throwFailure(response)
        val body = response.body() ?: error("Server returned empty response")

        // Side matching ignores case, so "SELL" and "sell" both become Sell; every other value,
        // including unknown ones, becomes Buy. A malformed id or timestamp throws and aborts the
        // whole list.
        return body.map { dto ->
            SpotMyTrade(
                java.util.UUID.fromString(dto.id),
                dto.pair,
                when (dto.side.lowercase()) {
                    "sell" -> TradeSide.Sell
                    else -> TradeSide.Buy
                },
                dto.price.toBigDecimal(),
                dto.quantity.toBigDecimal(),
                java.time.Instant.parse(dto.createdAt),
            )
        }
    }
}
