package trading

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.model.LoadState
import app.model.TradeSide
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * Handles text input in the order form and keeps the percentage slider in sync.
 *
 * @property inputState Text field being edited
 * @property percentState Current percentage value
 * @property sideState Currently selected side
 * @property pairedState Second text field used together with the input
 * @property mode Selects which of the two inputs this handler serves
 * @property snapshot The hub's last snapshot, whose balances bound the quantity
 */
internal class QuantityInputHandler(
    private val inputState: MutableState<String>,
    private val percentState: MutableFloatState,
    private val sideState: MutableState<TradeSide>,
    private val pairedState: MutableState<String>,
    private val mode: Int,
    private val snapshot: LoadState?,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Mode 0 edits the field passed to isBuyPriceInvalid. Any other mode edits the quantity
        // and derives the slider percentage from it.
        when (mode) {
            0 -> {
                inputState.value = text
                // Validity is read after the new text is stored.
                if (isBuyPriceInvalid(sideState, inputState)) {
                    if (percentState.floatValue > 0f) {
                        percentState.floatValue = 0f
                        pairedState.value = ""
                    }
                } else if (percentState.floatValue > 0f) {
                    resetAmount(pairedState, percentState, sideState, inputState, snapshot)
                }
            }
            else -> {
                inputState.value = text
                if (inputState.value.trim().isNotEmpty()) {
                    // Unparsable or negative input returns early and leaves the slider at its
                    // previous value.
                    val quantity = parseDecimal(inputState.value) ?: return
                    val zero = BigDecimal.ZERO
                    if (quantity < zero) {
                        return
                    }
                    // The most the balances allow: the base asset for a sell, the quote asset at
                    // the price in the paired field for a buy.
                    val max = maxQuantity(snapshot, sideState.value, pairedState.value)
                    // Percentage is quantity / max × 100, clamped to 0–100 and rounded half-even.
                    // The ratio is computed to DECIMAL64 precision: "3" of 8 gives 37.5, shown as 38.
                    if (max > zero) {
                        val ratio = quantity.divide(max, MathContext.DECIMAL64)
                        val percent = ratio.multiply(BigDecimal(100))
                        percentState.floatValue = Math.rint(percent.toDouble().coerceIn(0.0, 100.0)).toFloat()
                        return
                    }
                }
                // Blank input, or no positive max, resets the slider to 0.
                percentState.floatValue = 0f
            }
        }
    }
}
