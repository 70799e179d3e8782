package app.model

import java.math.BigDecimal

/**
 * Balance of one wallet currency, as wallet/balances lists it (the snapshot's items). pendingAmount
 * is the part held by pending operations; priceUsd and fiatValue (the balance in USD) are there
 * when the server knows the price.
 */
data class CurrencyBalance(
    val currency: Asset,
    val balance: BigDecimal,
    val pendingAmount: BigDecimal,
    val priceUsd: BigDecimal?,
    val fiatValue: BigDecimal?,
)
