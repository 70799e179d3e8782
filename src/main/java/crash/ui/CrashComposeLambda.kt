/*
 * Holds win animation arguments and, when invoked during composition, picks which win animation to
 * render by branch, passing the same values to either one.
 */
package crash.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dice.showWinAnimation as showDiceWinAnimation
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

internal class CrashComposeLambda(
    private val winAmount: BigDecimal,
    private val currency: Currency,
    private val colors: CasinoColors,
    private val modifier: Modifier,
    private val branch: Int,
) {

    @Composable
    operator fun invoke() {
        // Only 0 selects this package's showWinAnimation, and every other value falls through to
        // the dice version.
        when (branch) {
            0 -> showWinAnimation(winAmount, currency, colors, modifier)
            else -> showDiceWinAnimation(winAmount, currency, colors, modifier)
        }
    }

}
