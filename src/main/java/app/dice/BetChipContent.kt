/*
 * Renders a padded bold chip label inside a column, choosing its colour from the selection state
 * and the palette.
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
import theme.CasinoColors

@Composable
fun ColumnScope.BetChipContent(selected: Boolean, colors: CasinoColors, label: String) {
    val baseStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
    // Selected on a dark palette uses the card background for contrast, selected on a light
    // palette uses white, and unselected always uses primary text.
    val textColor = if (selected && colors.isDark) {
        colors.cardBackground
    } else if (selected) Color.White else colors.textPrimary
    Text(label, Modifier.padding(
        horizontal = 16.dp,
        vertical = 10.dp,
    ), color = textColor, style = baseStyle)
}
