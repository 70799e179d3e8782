package app.price

import app.model.BalancesSnapshot
import app.model.Currency
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The latest wallet balances and USD prices by game currency. Every wallet balance load
 * (WalletRepository) puts its snapshot here, and the game screens read their balance and the price
 * their bet presets are scaled by from it, without loading the wallet themselves.
 */
class CurrencyPriceStore {
    /** Balances and unit prices of the last snapshot; both are empty before the first load. */
    data class State(
        val balances: Map<Currency, BigDecimal> = emptyMap(),
        val pricesUsd: Map<Currency, BigDecimal> = emptyMap(),
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Replaces the state with the snapshot's items. A currency is matched to an asset by name; an
     * asset no game plays in is left out, and so is a price the server didn't give.
     */
    fun update(snapshot: BalancesSnapshot) {
        val items = snapshot.items.mapNotNull { item ->
            Currency.entries.firstOrNull { it.name == item.currency.name }?.let { it to item }
        }
        _state.value = State(
            balances = items.associate { (currency, item) -> currency to item.balance },
            pricesUsd = items.mapNotNull { (currency, item) -> item.priceUsd?.let { currency to it } }.toMap(),
        )
    }

    /** USD price of one unit of the currency, or null while no load has given it. */
    fun priceFor(currency: Currency): BigDecimal? = _state.value.pricesUsd[currency]
}
