/*
 * Routes an untyped value to one view model setter chosen by kind: 0 expects a Currency, 1 a
 * BigDecimal bet, and any other kind a Number of lines.
 */
package slots

import app.model.Currency
import com.soldedor.android.feature.slots.SlotViewModel
import java.math.BigDecimal

class CurrencySelectCallback(

    private val onBeforeChange: () -> Unit,

    private val viewModel: SlotViewModel,

    private val kind: Int,

) : (Any?) -> Unit {

    override operator fun invoke(any: Any?) {

        when (kind) {

            0 -> {

                val currency = any as Currency

                // onBeforeChange runs after the cast and before the setter, so a value of the
                // wrong type throws before the hook fires.
                onBeforeChange()

                viewModel.setCurrency(currency)

            }

            1 -> {

                val value = any as BigDecimal

                onBeforeChange()

                viewModel.setBetAmount(value)

            }

            else -> {

                val lines = (any as Number).toInt()

                onBeforeChange()

                viewModel.setLinesCount(lines)

            }

        }

    }

}
