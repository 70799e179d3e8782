/*
 * Draws a currency chip's code as bold, padded text. Its color is chosen from the two flags and
 * from whether the theme is dark.
 */
package app.dice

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

// Label of a currency chip; highlighted or disabled chips get a contrasting text color.
private class CurrencyChipContent(
    private val chip: Currency,
    private val highlighted: Boolean,
    private val disabled: Boolean,
    val colors: CasinoColors
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The label is the currency code with fixed 12dp horizontal and 8dp vertical padding, so
        // the chip's size follows the code's length.
        Text(
            text = chip.code,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = if (highlighted || disabled) {
                // Either flag uses the same color: the card background in a dark theme and white
                // in a light one.
                if (colors.isDark) colors.cardBackground else Color.White
            } else {
                // The primary text color is used only when neither flag is set.
                colors.textPrimary
            },
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
        )
    }
}
