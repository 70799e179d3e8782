/*
 * Draws a horizontally scrolling row of tappable amount cards and reports a tapped amount through
 * onClick, leaving selection state to the caller. Each card's color, border and scale come from
 * comparing its amount with selected and threshold, and its inner content is drawn by
 * AmountCardContent with the same two flags.
 */
package crash.ui

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import theme.CasinoColors
import java.math.BigDecimal

@Composable
fun AmountRowContent(
    amounts: List<BigDecimal>,
    selected: BigDecimal?,
    threshold: BigDecimal,
    colors: CasinoColors,
    onClick: (BigDecimal) -> Unit
) {
    LazyRow {
        items(amounts) { amount ->
            val isSelected = selected?.let { amount.compareTo(it) == 0 } ?: false
            // A selected amount is never also treated as the threshold, so it shows green instead
            // of gold.
            val isThreshold = amount.compareTo(threshold) == 0 && !isSelected
            // Both highlighted states grow to 1.1, and the high-stiffness spring makes the change
            // settle quickly.
            val scale by animateFloatAsState(
                targetValue = if (isThreshold || isSelected) 1.1f else 1.0f,
                animationSpec = spring(
                    stiffness = Spring.StiffnessHigh
                ),
                label = "scale"
            )
            Card(
                modifier = Modifier
                    .scale(scale)
                    .clickable { onClick(amount) },
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = when {
                        isSelected -> colors.successGreen
                        isThreshold -> colors.goldAccent
                        else -> colors.cardBackground
                    }
                ),
                border = if (!isThreshold && !isSelected) {
                    BorderStroke(1.dp, colors.borderColor)
                } else null
            ) {
                AmountCardContent(amount, isThreshold, isSelected, colors)
            }
        }
    }
}
