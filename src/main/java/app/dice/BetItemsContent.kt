/*
 * Renders one entry of a lazy list as a CurrencyChip and computes its two flags from the selected
 * and previous currencies. The three click lambdas each pass the chip to their callback.
 */
package app.dice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.Currency
import theme.CasinoColors

// Item content of the lazy currency chip list.
private class BetItemsContent(
    private val items: List<app.model.Currency>,
    private val selected: app.model.Currency?,
    private val previous: app.model.Currency,
    private val onBetClick: (Any) -> Unit,
    private val onInfoClick: (Any) -> Unit,
    private val onRemoveClick: (Any) -> Unit,
    val colors: CasinoColors
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items' bounds or the get throws.
        val chip = items[index]
        // For example, with previous == selected == X, chip X gets false then true, so no chip has
        // both flags set at once.
        CurrencyChip(
            chip,
            chip == previous && !(selected != null && chip == selected),
            selected != null && chip == selected,
            { onBetClick(chip) },
            { onInfoClick(chip) },
            { onRemoveClick(chip) },
            colors
        )
    }
}
