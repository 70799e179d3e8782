/*
 * Submits an order form. It parses the price and quantity text and rounds each with
 * roundToEightDecimals. It calls content with the chosen side only if both rounded values are
 * above zero.
 */
package trading

import androidx.compose.runtime.MutableState
import app.model.LoadState
import app.model.TradeSide
import java.math.BigDecimal

internal class OrderSubmitAction(
    state: LoadState,
    private val content: (TradeSide, BigDecimal, BigDecimal) -> Unit,
    private val submittingState: MutableState<Boolean>,
    private val priceState: MutableState<String>,
    private val quantityState: MutableState<String>,
    private val sideState: MutableState<TradeSide>
) : () -> Unit {
    override fun invoke() {
        // The flag is set before any check. Nothing in this method sets it back to false, not even
        // when parsing fails or a value is not positive.
        submittingState.value = true
        // A null from parseDecimal ends the submit quietly, without calling content.
        val parsedPrice = parseDecimal(priceState.value)
        if (parsedPrice != null) {
            val parsedQuantity = parseDecimal(quantityState.value)
            if (parsedQuantity != null) {
                val roundedPrice = roundToEightDecimals(parsedPrice)
                val roundedQuantity = roundToEightDecimals(parsedQuantity)
                val zero = BigDecimal.ZERO
                // Only submit when both price and quantity are positive after rounding
                if (roundedPrice > zero && roundedQuantity > zero) {
                    // The rounded values are passed on, the ones the check passed.
                    content(sideState.value, roundedPrice, roundedQuantity)
                }
            }
        }
    }
}
