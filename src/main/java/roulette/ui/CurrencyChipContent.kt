/*
 * Draws a currency chip's bold code label and picks its color from the selected and disabled flags
 * and from whether the theme is dark.
 */
package roulette.ui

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

@Composable
private fun ColumnScope.CurrencyChipContent(currency: Currency, isSelected: Boolean, isDisabled: Boolean, colors: CasinoColors) {
    Text(
        text = currency.code,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        style = MaterialTheme.typography.titleSmall.copy(
            fontWeight = FontWeight.Bold,
        ),
        color = when {
            // Selected and disabled chips share one contrasting color: the card background in a
            // dark theme and white otherwise. Every other chip uses the primary text color.
            isSelected || isDisabled -> {
                if (colors.isDark) colors.cardBackground else Color.White
            }

            else -> colors.textPrimary
        },
    )
}
