/*
 * Shows one of five games' default-currency dialogs, picked by screenKind. Each gets the same
 * currency, the two slot callbacks and the palette. Kind 0 is blackjack, 1 crash, 2 dice, 3
 * roulette, and anything else is slots. For example, 7 opens the slots dialog.
 */
package blackjack.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.model.Currency
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import theme.CasinoColors

class ScreenContentLambda(
    private val gameState: Currency,
    private val leadingSlot: () -> Unit,
    private val trailingSlot: () -> Unit,
    private val colors: CasinoColors,
    private val changedFlags: Int,
    private val screenKind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, i: Int) {
        when (screenKind) {
            // Each call is fully qualified because the five functions share one name in different
            // packages.
            0 -> blackjack.ui.showSetDefaultCurrencyDialog(gameState, leadingSlot, trailingSlot, colors)
            1 -> crash.ui.showSetDefaultCurrencyDialog(gameState, leadingSlot, trailingSlot, colors)
            2 -> app.dice.showSetDefaultCurrencyDialog(gameState, leadingSlot, trailingSlot, colors)
            3 -> roulette.ui.showSetDefaultCurrencyDialog(gameState, leadingSlot, trailingSlot, colors)
            else -> slots.showSetDefaultCurrencyDialog(gameState, leadingSlot, trailingSlot, colors)
        }
    }
}
