/*
 * Fetches spot candles for a symbol, interval and limit, and converts each DTO into a
 * SpotKlineCandle in the order the server sends them.
 */
package app.wallet

import app.model.SpotKlineCandle
import kotlinx.coroutines.CoroutineScope

class FetchSpotKlines(
    private val repository: WalletRepository,
    private val symbol: String,
    private val interval: String,
    private val limit: Int,
) : suspend (CoroutineScope) -> List<SpotKlineCandle> {
    override suspend fun invoke(scope: CoroutineScope): List<SpotKlineCandle> {
        val response = repository.api.getSpotKlines(symbol, interval, limit)
        if (!response.isSuccessful) repository.throwFailure(response)
        val body = response.body() ?: error("Server returned empty response")

        // Every price and volume field goes through toBigDecimal, while the timestamp passes
        // through unchanged. If any value fails to convert, the exception ends the whole call, so
        // no partial list is returned.
        return body.map { dto ->
            SpotKlineCandle(
                dto.timeUnix,
                dto.open.toBigDecimal(),
                dto.high.toBigDecimal(),
                dto.low.toBigDecimal(),
                dto.close.toBigDecimal(),
                dto.volume.toBigDecimal(),
            )
        }
    }
}
