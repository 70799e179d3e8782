package app.util

import app.model.Currency
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/** The bet steps in US dollars; each game offers them in its currency. */
private val USD_BET_STEPS = listOf("0.1", "0.5", "1", "5", "10", "25").map(::BigDecimal)

/** The bet steps in units of a currency whose price isn't known (XMID, or before a balance load). */
private val UNIT_BET_STEPS = listOf("1", "5", "10", "50", "100", "500").map(::BigDecimal)

/**
 * The bet amounts a game offers in [currency], smallest first. With the currency's USD price
 * ([unitUsd]) each dollar step becomes that many units, kept to two significant digits and cut
 * to the currency's decimals; a step too small for those decimals is left out. Without a price the
 * unit steps are used.
 */
fun betPresetsFor(currency: Currency, unitUsd: BigDecimal?): List<BigDecimal> {
    if (unitUsd == null || unitUsd.signum() <= 0) return UNIT_BET_STEPS
    return USD_BET_STEPS
        .map { usd ->
            usd.divide(unitUsd, MathContext(2, RoundingMode.HALF_UP))
                .setScale(currency.decimals, RoundingMode.DOWN)
                .stripTrailingZeros()
                // 100 strips to 1E+2; scale 0 keeps it a plain 100
                .let { if (it.scale() < 0) it.setScale(0) else it }
        }
        .filter { it.signum() > 0 }
        .distinct()
}
