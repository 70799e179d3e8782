/*
 * Forwards the same four arguments to one of three chip or button composables.
 */
package app.dice

import androidx.compose.runtime.Composable
import games.ui.showFilterChip
import slots.showBetChip
import theme.CasinoColors

/** Shows one of three labelled chip/button composables, picked by [kind]. */
@Composable
fun ChipButtonContent(text: String, enabled: Boolean, onClick: Function0<Unit>, colors: CasinoColors, kind: Int) {
    // 0 picks the dice action button, 1 the filter chip, and every other value the bet chip.
    when (kind) {
        0 -> showDiceActionButton(text, enabled, onClick,
            colors)
        1 -> showFilterChip(text, enabled, onClick,
            colors)
        else -> showBetChip(text, enabled, onClick,
            colors)
    }
}
