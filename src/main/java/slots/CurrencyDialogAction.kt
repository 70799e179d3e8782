/*
 * Adapts an untyped callback to a currency action. Kind 0 sets the currency as the default, and
 * any other kind opens the confirm dialog for it.
 */
package slots

import app.model.Currency
import com.soldedor.android.feature.slots.SlotViewModel

class CurrencyDialogAction(

    private val viewModel: SlotViewModel,

    private val kind: Int,

) : (Any?) -> Unit {

    override operator fun invoke(any: Any?) {

        val currency = any as Currency

        when (kind) {

            0 -> viewModel.setDefaultCurrency(currency)

            else -> viewModel.showSetDefaultCurrencyDialog(currency)

        }

    }

}
