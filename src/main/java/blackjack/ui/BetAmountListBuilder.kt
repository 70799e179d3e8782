/*
 * Shows each bet amount as a clickable card in a lazy list and highlights the card whose amount
 * equals the current bet. The class is itself a LazyListScope function, so it can be passed as row
 * content. Clicks are only reported through onChange, so the highlight moves only when a new
 * instance is built with the new bet.
 */
package blackjack.ui

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.CasinoColors
import java.math.BigDecimal

/**
 * LazyRow content listing the bet amounts as selectable cards.
 */
class BetAmountListBuilder(
    private val theme: CasinoColors,
    private val bet: BigDecimal,
    private val amounts: List<BigDecimal>,
    private val onChange: (BigDecimal) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Selection uses compareTo rather than equals so that scale is ignored: a bet of 10.00
        // matches an amount of 10, which equals would reject.
        scope.itemsIndexed(amounts) { _, amount ->
            val isSelected = amount.compareTo(bet) == 0
            // The scale springs between 1.0 and 1.1 with high stiffness, so the newly selected
            // card grows by ten percent while the previous one shrinks back.
            val animScale by animateFloatAsState(
                targetValue = if (isSelected) 1.1f else 1.0f,
                animationSpec = spring(stiffness = Spring.StiffnessHigh),
                label = "scale"
            )

            Card(
                modifier = Modifier
                    .scale(animScale)
                    .clickable { onChange(amount) },
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (isSelected) theme.goldAccent else theme.cardBackground
                ),
                border = if (!isSelected) BorderStroke(1.dp, theme.borderColor) else null
            ) {
                // stripTrailingZeros then toPlainString turns 25.00 into 25 and keeps 100 from
                // showing as 1E+2. The selected text takes the card background colour to contrast
                // with the gold fill.
                Text(
                    text = amount.stripTrailingZeros().toPlainString(),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    color = if (isSelected) theme.cardBackground else theme.textPrimary
                )
            }
        }
    }
}
