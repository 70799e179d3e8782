/*
 * Click handler for choosing the order side: side 0 stores Buy and any other value stores Sell,
 * then the form's percentage and quantity are brought in line with the new side. Both branches run
 * the same steps and differ only in the side they store.
 */
package trading

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.model.LoadState
import app.model.TradeSide

internal class OrderSideSelectLambda(
    private val sideState: MutableState<TradeSide>,
    private val priceState: MutableState<String>,
    private val percentState: MutableFloatState,
    private val quantityState: MutableState<String>,
    private val side: Int,
    private val snapshot: LoadState?,
) : () -> Unit {
    override fun invoke() {
        when (side) {
            0 -> {
                sideState.value = TradeSide.Buy
                // The side is stored first, so this check sees the new side. A nonzero percentage
                // is dropped to 0 and the quantity emptied, or else recomputed through resetAmount.
                if (isBuyPriceInvalid(sideState, priceState)) {
                    // Only a positive percentage is cleared, so a form already at 0 keeps whatever
                    // quantity the user typed.
                    if (percentState.floatValue > 0f) {
                        percentState.floatValue = 0f
                        quantityState.value = ""
                    }
                } else if (percentState.floatValue > 0f) {
                    // With a positive percentage and a price the check accepts, the quantity is
                    // recomputed from that percentage for the new side, with the snapshot passed
                    // along.
                    resetAmount(
                        quantityState = quantityState,
                        percentState = percentState,
                        sideState = sideState,
                        priceState = priceState,
                        snapshot = snapshot,
                    )
                }
            }
            else -> {
                sideState.value = TradeSide.Sell
                // Same check as in the Buy branch, now seeing Sell as the side.
                if (isBuyPriceInvalid(sideState, priceState)) {
                    if (percentState.floatValue > 0f) {
                        percentState.floatValue = 0f
                        quantityState.value = ""
                    }
                } else if (percentState.floatValue > 0f) {
                    resetAmount(
                        quantityState = quantityState,
                        percentState = percentState,
                        sideState = sideState,
                        priceState = priceState,
                        snapshot = snapshot,
                    )
                }
            }
        }
    }
}
