/*
 * Turns a fixed integer code into one view-model call, so one no-argument callback type can serve
 * every blackjack button.
 */
package blackjack.ui

import app.model.BlackjackAction
import com.soldedor.android.feature.blackjack.BlackjackViewModel

class BlackjackActionHandler(
    private val viewModel: BlackjackViewModel,
    private val which: Int
) : () -> Unit {
    override fun invoke() {
        // Code 0 places a bet, 1 to 5 each send one BlackjackAction, 6 confirms the default
        // currency, and any other value, negatives included, dismisses that dialog.
        when (which) {
            0 -> viewModel.placeBet()
            1 -> viewModel.performAction(BlackjackAction.Hit)
            2 -> viewModel.performAction(BlackjackAction.Stand)
            3 -> viewModel.performAction(BlackjackAction.DoubleDown)
            4 -> viewModel.performAction(BlackjackAction.Split)
            5 -> viewModel.performAction(BlackjackAction.Surrender)
            6 -> viewModel.confirmSetDefaultCurrency()
            else -> viewModel.dismissSetDefaultCurrencyDialog()
        }
    }
}
