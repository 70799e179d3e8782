/*
 * Draws a currency chip's label as a composable column content lambda that ignores its
 * ColumnScope. The label is the currency code in bold small title style, with fixed horizontal and
 * vertical padding.
 */
package blackjack.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Currency
import theme.CasinoColors

class CurrencyChipContent(
    val state: Currency,
    val highlighted: Boolean,
    val disabled: Boolean,
    val colors: CasinoColors,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text = state.code,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = when {
                // Highlighted and disabled chips share one contrasting colour: the card background
                // on dark themes and white on light ones. Either flag alone is enough to move away
                // from the primary text colour.
                highlighted || disabled -> if (colors.isDark) colors.cardBackground else Color.White
                else -> colors.textPrimary
            },
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
        )
    }
}
