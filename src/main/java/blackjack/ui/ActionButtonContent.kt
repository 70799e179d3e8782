/*
 * Renders the bold, centred, padded label of an action button as a composable content lambda that
 * takes a ColumnScope and ignores it. The text colour comes from the selected, pressed and theme
 * flags.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.CasinoColors

class ActionButtonContent(
    val selected: Boolean,
    val colors: CasinoColors,
    val pressed: Boolean,
    val text: String,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            color = if (!selected) {
                colors.textSecondary
            } else if (pressed) {
                colors.textPrimary
            } else if (!colors.isDark) {
                Color.White
            } else {
                colors.cardBackground
            },
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
