/*
 * A no-argument function object that dispatches on index: 0 toggles a NumberBet on zero, 1
 * confirms the default currency, and anything else dismisses that dialog.
 */
package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel

internal class BetActionLambda(
    private val viewModel: RouletteViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> viewModel.toggleBet(NumberBet(0))
            1 -> viewModel.confirmSetDefaultCurrency()
            else -> viewModel.dismissSetDefaultCurrencyDialog()
        }
    }
}
