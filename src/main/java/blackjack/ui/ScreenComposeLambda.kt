/*
 * Binds one currency, two flags, three click callbacks and the theme colours to a composable
 * lambda that draws a currency chip. The chip comes from whichever game's showCurrencyChip matches
 * the kind. Each variant takes the same seven arguments in the same order, so the caller builds
 * the lambda the same way for blackjack, crash, dice, roulette or slots.
 */
package blackjack.ui

import androidx.compose.runtime.Composable
import app.model.Currency
import crash.ui.showCurrencyChip as showCrashCurrencyChip
import app.dice.showCurrencyChip as showDiceCurrencyChip
import roulette.ui.showCurrencyChip as showRouletteCurrencyChip
import slots.showCurrencyChip as showSlotCurrencyChip
import theme.CasinoColors

class ScreenComposeLambda(
    val state: Currency,
    val flagA: Boolean,
    val flagB: Boolean,
    val onClickA: () -> Unit,
    val onClickB: () -> Unit,
    val onClickC: () -> Unit,
    val colors: CasinoColors,
    val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kind 0 uses this package's own chip, and 1 to 3 pick crash, dice and roulette. Any other
        // value, negatives included, falls through to the slots version.
        when (kind) {
            0 -> showCurrencyChip(state, flagA, flagB, onClickA, onClickB, onClickC, colors)
            1 -> showCrashCurrencyChip(state, flagA, flagB, onClickA, onClickB, onClickC, colors)
            2 -> showDiceCurrencyChip(state, flagA, flagB, onClickA, onClickB, onClickC, colors)
            3 -> showRouletteCurrencyChip(state, flagA, flagB, onClickA, onClickB, onClickC, colors)
            else -> showSlotCurrencyChip(state, flagA, flagB, onClickA, onClickB, onClickC, colors)
        }
    }
}
