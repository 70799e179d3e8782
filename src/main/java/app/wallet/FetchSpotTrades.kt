/*
 * Fetches trades for a symbol, capped by limit, and maps each to a SpotTrade with a UUID id, a
 * BigDecimal price and quantity, and an Instant time.
 */
package app.wallet

import app.model.SpotTrade
import kotlinx.coroutines.CoroutineScope

class FetchSpotTrades(
    private val repository: WalletRepository,
    private val symbol: String,
    private val limit: Int,
) : suspend (CoroutineScope) -> List<SpotTrade> {
    override suspend fun invoke(scope: CoroutineScope): List<SpotTrade> {
        val response = repository.api.getSpotTrades(symbol, limit)
        if (!response.isSuccessful) repository.throwFailure(response)
        val body = response.body() ?: error("Server returned empty response")

        // Instant.parse needs an ISO-8601 instant and UUID.fromString needs a standard dashed
        // UUID. If either fails it throws, so no partial list is returned.
        return body.map { dto ->
            SpotTrade(
                java.util.UUID.fromString(dto.id),
                dto.price.toBigDecimal(),
                dto.quantity.toBigDecimal(),
                java.time.Instant.parse(dto.createdAt),
            )
        }
    }
}
