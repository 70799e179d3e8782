/*
 * Holds the arguments for either the dice display or the group bet button in one object, so that
 * call can be run again later through invoke. Each secondary constructor fixes the kind and
 * spreads its arguments over the shared slots. invoke casts them back in the same slot order, so a
 * slot change must be made in both places.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.model.Currency
import app.model.DiceRollResult
import app.model.RouletteBet
import roulette.ui.showGroupBetButton
import theme.CasinoColors

// Restarts one of two composables; kind 0 is the dice display, any other kind the group bet button.
class DiceComposableLambda private constructor(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val flag: Boolean,
    private val count: Int,
    private val arg4: Any?,
    private val arg5: Any?,
    private val arg6: Any?,
    private val arg7: Any?,
    private val changedFlags: Int
) {
    /**
     * Dice display form, kind 0; the changed mask lands in changedFlags.
     */
    constructor(
        lastRoll: DiceRollResult,
        fxSignal: DiceRollResult?,
        isRolling: Boolean,
        safeMoonTurns: Int,
        rollHistory: List<*>,
        selectedCurrency: Currency,
        colors: CasinoColors,
        onAnimationComplete: (Int) -> Unit,
        `$changed`: Int
    ) : this(0, lastRoll, fxSignal, isRolling, safeMoonTurns, rollHistory, selectedCurrency, colors, onAnimationComplete, `$changed`)

    /**
     * Group bet button form, kind 1: its changed mask goes into count and its default mask into
     * changedFlags, while onClick, modifier, colors and accentColor fill arg4 through arg7.
     */
    constructor(
        label: String,
        type: RouletteBet,
        isSelected: Boolean,
        onClick: () -> Unit,
        colors: CasinoColors,
        modifier: Modifier,
        accentColor: Color,
        `$changed`: Int,
        `$default`: Int
    ) : this(1, label, type, isSelected, `$changed`, onClick, modifier, colors, accentColor, `$default`)

    @Composable
    operator fun invoke() {
        // Both branches set the lowest bit of the stored changed mask before passing it through
        // updateChangedFlags.
        when (kind) {
            0 -> showDiceDisplay(
                arg0 as DiceRollResult, arg1 as DiceRollResult?, flag, count,
                arg4 as List<DiceRollResult?>, arg5 as Currency,
                arg6 as CasinoColors, arg7 as (Int) -> Unit, updateChangedFlags(changedFlags or 1)
            )
            else -> showGroupBetButton(
                arg0 as String, arg1 as RouletteBet, flag, arg4 as () -> Unit,
                arg6 as CasinoColors, arg5 as Modifier, arg7 as Color, updateChangedFlags(count or 1), changedFlags
            )
        }
    }
}
