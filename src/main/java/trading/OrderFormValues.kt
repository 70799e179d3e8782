package trading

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
