/*
 * Fills its parent with a centred, bold, title-size label for a direction button, and colours only
 * the text by selection state. It draws no background of its own.
 */
package app.dice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import theme.CasinoColors

@Composable
private fun DirectionButtonContent(
    selected: Boolean,
    colors: CasinoColors,
    text: String
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (selected) {
                if (colors.isDark) colors.cardBackground else Color.White
            } else {
                colors.textPrimary
            },
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold
            )
        )
    }
}
