/*
 * Renders a bet-amount picker: a bold title from a string resource sits above a horizontally
 * scrolling row of fixed-size tiles, one per amount in items. The tile whose value equals current
 * gets the accent gradient and contrasting text, and tapping any tile passes its amount to
 * onSelect. No selection state is kept here, so the caller must feed the chosen value back in as
 * current for the highlight to move.
 */
package app.dice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.CasinoColors
import com.soldedor.android.R
import java.math.BigDecimal

@Composable
private fun BetSelectorContent(
    colors: CasinoColors,
    items: List<BigDecimal>,
    current: BigDecimal,
    onSelect: (BigDecimal) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.dice_bet_amount),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold
            ),
            color = colors.textPrimary
        )

        Spacer(modifier = Modifier.height(8.dp))

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp)
        ) {
            items(items) { value ->
                val isSelected = value == current
                // Both branches yield a Brush, so a single background modifier can take either the
                // gradient or the plain card colour.
                val backgroundColor = if (isSelected) {
                    Brush.verticalGradient(
                        colors = listOf(
                            colors.gradientTopAccent,
                            colors.gradientBottomAccent
                        )
                    )
                } else {
                    SolidColor(colors.cardBackgroundSolid)
                }

                val textColor = if (isSelected) {
                    // Selected text must contrast with the accent gradient, so it uses the card
                    // background colour on dark themes and white otherwise.
                    if (colors.isDark) colors.cardBackground else Color.White
                } else {
                    colors.textPrimary
                }

                // Modifier order matters here: clip comes before background and clickable, so the
                // fill and the ripple follow the rounded corners. Padding comes last, so the whole
                // 80 by 60 dp tile stays tappable and only the label is inset.
                Box(
                    modifier = Modifier
                        .size(80.dp, 60.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(backgroundColor)
                        .clickable { onSelect(value) }
                        .padding(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = CurrencyFormatter.formatAmount(value),
                        color = textColor,
                        style = MaterialTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}
