/*
 * Handles a chosen currency: when the flag is set it asks the view model to show the set-default
 * dialog, otherwise it sets the default currency at once.
 */
package roulette.ui

import app.model.Currency
import com.soldedor.android.feature.roulette.RouletteViewModel

/**
 * On select currency handler
 */
internal class CurrencySelectHandler(
    private val viewModel: RouletteViewModel,
    private val setAsDefault: Boolean
) : (Currency) -> Unit {
    override fun invoke(currency: Currency) {
        if (setAsDefault) {
            viewModel.showSetDefaultCurrencyDialog(currency)
        } else {
            viewModel.setDefaultCurrency(currency)
        }
    }
}
