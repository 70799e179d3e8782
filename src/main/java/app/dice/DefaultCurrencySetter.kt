/*
 * Forwards one callback value to a view-model call picked by a fixed mode.
 */
package app.dice

import app.model.Currency
import com.soldedor.android.feature.dice.DiceViewModel
import java.math.BigDecimal

private class DefaultCurrencySetter(
    private val viewModel: DiceViewModel,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Modes 0 and 1 cast to Currency, any other mode to BigDecimal; a value of the wrong type
        // throws ClassCastException.
        when (mode) {
            0 -> viewModel.setDefaultCurrency(value as Currency)
            1 -> viewModel.showSetDefaultCurrencyDialog(value as Currency)
            else -> viewModel.setTarget(value as BigDecimal)
        }
    }
}
