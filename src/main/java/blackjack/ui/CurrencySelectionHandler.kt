/*
 * Lets a currency picker either save its choice at once or ask first; the route is fixed when the
 * handler is built, so one instance always takes the same path.
 */
package blackjack.ui

import app.model.Currency
import com.soldedor.android.feature.blackjack.BlackjackViewModel

class CurrencySelectionHandler(
    private val viewModel: BlackjackViewModel,
    private val which: Int  // 0 = setDefaultCurrency, otherwise showSetDefaultCurrencyDialog
) : (Currency) -> Unit {
    override fun invoke(currency: Currency) {
        if (which == 0) {
            viewModel.setDefaultCurrency(currency)
        } else {
            viewModel.showSetDefaultCurrencyDialog(currency)
        }
    }
}
