/*
 * Picks which game's action button to compose, passing the same click handler, loading and enabled
 * flags, amount, formatter, colors and modifier to each one.
 */
package crash.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dice.showRollButton
import roulette.ui.showSpinButton as showRouletteSpinButton
import slots.showSpinButton as showSlotSpinButton
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

private class ScreenDispatchLambda(
    private val onClick: () -> Unit,
    private val loading: Boolean,
    private val enabled: Boolean,
    private val amount: BigDecimal,
    private val currencyFormatter: Currency,
    private val callbacks: CasinoColors,
    private val modifier: Modifier,
    private val mode: Int = 0,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> showCashOutButton(onClick, loading, enabled, amount, currencyFormatter, callbacks, modifier)
            1 -> showRollButton(onClick, loading, enabled, amount, currencyFormatter, callbacks, modifier)
            2 -> showRouletteSpinButton(onClick, loading, enabled, amount, currencyFormatter, callbacks, modifier)
            else -> showSlotSpinButton(onClick, loading, enabled, amount, currencyFormatter, callbacks, modifier)
        }
    }
}
