package app.wallet

import app.model.BalancesSnapshot
import app.model.CurrencyBalance
import kotlinx.coroutines.CoroutineScope

/**
 * Loads every wallet balance with its USD values, and hands the snapshot to the price store the
 * game screens read their balance from.
 */
class LoadBalancesAction(
    private val repository: WalletRepository,
) : suspend (CoroutineScope) -> BalancesSnapshot {
    override suspend fun invoke(scope: CoroutineScope): BalancesSnapshot {
        val response = repository.api.getBalances()
        if (!response.isSuccessful) repository.throwFailure(response)
        val body = response.body() ?: error("Server returned empty response")

        // Entries whose currency is not a known asset are skipped. The frozen part is what pending
        // operations hold; the USD value is that of the available balance.
        val items = body.items.mapNotNullTo(ArrayList()) { dto ->
            repository.parseNetwork(dto.currency)?.let { asset ->
                CurrencyBalance(
                    currency = asset,
                    balance = dto.balance.toBigDecimal(),
                    pendingAmount = dto.frozen.toBigDecimal(),
                    priceUsd = dto.usdPrice?.toBigDecimal(),
                    fiatValue = dto.usdBalance?.toBigDecimal(),
                )
            }
        }
        val snapshot = BalancesSnapshot(items, body.totalUsd?.toBigDecimal(), repository.parseInstant(body.asOfUtc))
        repository.currencyPriceStore.update(snapshot)
        return snapshot
    }
}
