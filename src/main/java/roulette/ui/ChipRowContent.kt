/*
 * Fills a lazy list with one chip card per amount and marks the card whose amount equals the
 * selected amount. The selected card is enlarged by a spring animation and filled with the gold
 * accent. Other cards keep the card background and a thin border. Tapping a card passes its amount
 * to the click callback, and the caller supplies the new selection on the next build.
 */
package roulette.ui

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import theme.CasinoColors
import java.math.BigDecimal

/**
 * Body of the horizontal chip selection row.
 */
internal class ChipRowContent(
    private val items: List<BigDecimal>,
    private val selectedAmount: BigDecimal,
    private val palette: CasinoColors,
    private val onChipClick: (BigDecimal) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
            // Selection uses BigDecimal equals, which also compares scale, so 5 and 5.00 would not
            // match.
            scope.items(items) { amount ->
                val isSelected = amount == selectedAmount
                // Animates between 1.0 and 1.1, so a newly selected chip grows to 110% while the
                // previous one shrinks back, and the high stiffness makes it settle quickly.
                val scale by animateFloatAsState(
                    targetValue = if (isSelected) 1.1f else 1f,
                    animationSpec = spring(
                        stiffness = Spring.StiffnessHigh
                    ),
                    label = "scale"
                )
                
                // Only unselected chips get the 1dp border; the selected chip is set apart by its
                // gold fill instead.
                Card(
                    modifier = Modifier
                        .scale(scale)
                        .clickable { onChipClick(amount) },
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isSelected) palette.goldAccent else palette.cardBackground
                    ),
                    border = if (!isSelected) BorderStroke(1.dp, palette.borderColor) else null
                ) {
                    BetAmountLabel(
                        amount = amount,
                        selected = isSelected,
                        colors = palette,
                    )
                }
            }
    }
}
