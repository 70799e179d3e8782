/*
 * Draws the label of a currency chip inside a column: the currency's code in bold small title type
 * with fixed padding, colored according to selection and theme.
 */
package crash.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Currency
import theme.CasinoColors

@Suppress("DEPRECATION")
class CurrencyChipContent(
    private val item: Currency,
    private val isSelected: Boolean,
    private val isDark: Boolean,
    private val colors: CasinoColors,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        val content = item.code
        val style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
        // The isDark argument and colors.isDark are separate tests. Selection or isDark picks a
        // contrast color, and the palette's own flag then chooses cardBackground over white. For
        // example, a selected chip with a light palette gets white text, and an unselected chip
        // with isDark false gets textPrimary.
        val color =
            if (isSelected || isDark) {
                if (colors.isDark) colors.cardBackground else Color.White
            } else {
                colors.textPrimary
            }
        Text(
            content,
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = color,
            style = style,
        )
    }
}
