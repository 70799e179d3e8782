package app.model

import java.math.BigDecimal

/** A balance pushed by the game hub: the new amount of one currency, by its code. */
data class BalanceUpdate(
    @JvmField val currency: String,
    @JvmField val amount: BigDecimal,
)
