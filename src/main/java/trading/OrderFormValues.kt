package trading

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.model.LoadState
import app.model.TradeSide
import java.math.BigDecimal
import java.math.RoundingMode

/** The text of an order form field as a number, or null when it is blank or not a decimal. */
fun parseDecimal(text: String): BigDecimal? = text.trim().toBigDecimalOrNull()

/**
 * Prices and quantities go to the hub with at most eight decimals, the book's scale. Digits beyond
 * are cut off, so an order never asks for more than was typed.
 */
fun roundToEightDecimals(value: BigDecimal): BigDecimal = value.setScale(8, RoundingMode.DOWN)

/** A price or quantity with a fixed number of decimals, rounded half up, so the tapes' columns line up. */
fun formatDecimal(value: BigDecimal, decimals: Int): String = value.setScale(decimals, RoundingMode.HALF_UP).toPlainString()

/**
 * A buy needs a positive price to turn a share of the quote balance into a quantity; while the
 * price field holds none, the percent slider has nothing to work on. A sell needs no price.
 */
fun isBuyPriceInvalid(sideState: MutableState<TradeSide>, priceState: MutableState<String>): Boolean {
    if (sideState.value != TradeSide.Buy) return false
    val price = parseDecimal(priceState.value)
    return price == null || price <= BigDecimal.ZERO
}

/**
 * The most the user can order from the snapshot's available balances: the base asset for a sell,
 * the quote asset at the typed price for a buy. Zero without a snapshot, a balance or a positive
 * price.
 */
fun maxQuantity(snapshot: LoadState?, side: TradeSide, priceText: String): BigDecimal {
    if (snapshot == null) return BigDecimal.ZERO
    fun available(currency: String) = snapshot.balances.firstOrNull { it.currency == currency }?.available ?: BigDecimal.ZERO
    if (side == TradeSide.Sell) return available(snapshot.baseAsset)
    val price = parseDecimal(priceText)
    if (price == null || price <= BigDecimal.ZERO) return BigDecimal.ZERO
    return available(snapshot.quoteAsset).divide(price, 8, RoundingMode.DOWN)
}

/**
 * Sets the quantity field to the slider's percentage of [maxQuantity], cut to eight decimals as
 * orders are placed; with nothing to trade the field is emptied.
 */
fun resetAmount(
    quantityState: MutableState<String>,
    percentState: MutableFloatState,
    sideState: MutableState<TradeSide>,
    priceState: MutableState<String>,
    snapshot: LoadState?,
) {
    val max = maxQuantity(snapshot, sideState.value, priceState.value)
    val quantity = roundToEightDecimals(max.multiply(percentState.floatValue.toBigDecimal()).movePointLeft(2))
    quantityState.value = if (quantity > BigDecimal.ZERO) quantity.stripTrailingZeros().toPlainString() else ""
}
