/*
 * Draws a bet chip's padded bold label, picking the text colour from whether the chip is selected
 * and whether the theme is dark.
 */
package slots

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.CasinoColors

@Composable
internal fun ColumnScope.BetChipContent(
    selected: Boolean,
    colors: CasinoColors,
    text: String,
) {
    // The order of these cases matters. If the plain selected case came first, selected chips in a
    // dark theme would get white text instead of the card background colour.
    val textColor = when {
        selected && colors.isDark -> colors.cardBackground
        selected -> Color.White
        else -> colors.textPrimary
    }

    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        color = textColor,
        style = MaterialTheme.typography.titleMedium.copy(
            fontWeight = FontWeight.Bold
        )
    )
}
