package trading

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.model.TradeSide

/**
 * Click handler for the side selector. Side 0 selects Buy, and any other value selects Sell.
 */
private class OrderSideSelectLambda(
    private val sideState: MutableState<TradeSide>,
    private val quantityState: MutableState<String>,
    private val percentState: MutableFloatState,
    private val errorState: MutableState<String>,
    private val side: Int,
) : () -> Unit {
    override fun invoke() {
        when (side) {
            0 -> {
                sideState.value = TradeSide.Buy
                // The side is stored first, so this check sees the new side. A nonzero percentage
                // is dropped to 0 and errorState emptied, or else recomputed through resetAmount.
                if (isBuyPriceInvalid(sideState, quantityState)) {
                    if (percentState.floatValue > 0f) {
                        percentState.floatValue = 0f
                        errorState.value = ""
                    }
                } else if (percentState.floatValue > 0f) {
                    resetAmount(
                        errorState = errorState,
                        percentState = percentState,
                        sideState = sideState,
                        quantityState = quantityState,
                    )
                }
            }
            else -> {
                // Same steps as the Buy branch, run with Sell already stored.
                sideState.value = TradeSide.Sell
                if (isBuyPriceInvalid(sideState, quantityState)) {
                    if (percentState.floatValue > 0f) {
                        percentState.floatValue = 0f
                        errorState.value = ""
                    }
                } else if (percentState.floatValue > 0f) {
                    resetAmount(
                        errorState = errorState,
                        percentState = percentState,
                        sideState = sideState,
                        quantityState = quantityState,
                    )
                }
            }
        }
    }
}
