/*
 * Adds one bet chip per amount to a lazy list, highlighting the current amount and passing the
 * tapped amount to action.
 */
package app.dice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import theme.CasinoColors
import java.math.BigDecimal

private fun LazyListScope.lazyListBuilderLambda(amounts: List<BigDecimal>, amount: BigDecimal, colors: CasinoColors, action: (BigDecimal) -> Unit) {
            items(amounts) { amountItem ->
                val isSelected = amountItem == amount
                val label = amountItem.stripTrailingZeros().toPlainString()

                showBetChip(
                    label = label,
                    isSelected = isSelected,
                    onClick = { action(amountItem) },
                    colors = colors
                )
            }
}
