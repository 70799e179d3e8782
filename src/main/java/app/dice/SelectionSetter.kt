/*
 * Applies a selection to the view model, always running onBeforeChange first, with the mode
 * choosing which setting gets the value.
 */
package app.dice

import app.model.BetDirection
import app.model.Currency
import com.soldedor.android.feature.dice.DiceViewModel
import java.math.BigDecimal

private class SelectionSetter(
    private val onBeforeChange: () -> Unit,
    private val viewModel: DiceViewModel,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Mode 0 sets the currency, 1 the bet amount and any other the direction; a value of the
        // wrong type throws on the cast.
        when (mode) {
            0 -> {
                onBeforeChange()
                viewModel.setCurrency(value as Currency)
            }
            1 -> {
                onBeforeChange()
                viewModel.setBetAmount(value as BigDecimal)
            }
            else -> {
                onBeforeChange()
                viewModel.setDirection(value as BetDirection)
            }
        }
    }
}
