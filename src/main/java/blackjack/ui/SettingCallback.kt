/*
 * Builds a callback that casts the incoming value by setting type and passes it to the view model.
 * In both branches it calls onCurrencyChanged first.
 */
package blackjack.ui

import app.model.Currency
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import java.math.BigDecimal

// Setting 0 selects a currency; any other value sets the bet amount.
private fun settingCallback(
    viewModel: BlackjackViewModel,
    settingType: Int,
    onCurrencyChanged: () -> Unit
): (Any) -> Unit = { value ->
    when (settingType) {
        0 -> {
            // The cast throws ClassCastException if the value is not a Currency.
            val currency = value as Currency
            onCurrencyChanged()
            viewModel.setCurrency(currency)
        }

        else -> {
            val amount = value as BigDecimal
            onCurrencyChanged()
            viewModel.setBetAmount(amount)
        }
    }
}
