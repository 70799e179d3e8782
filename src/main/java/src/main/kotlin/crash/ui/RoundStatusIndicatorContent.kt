/*
 * Draws a round status line for a column: a colored dot, the status text in the same color and,
 * when present, a remaining-time value. All three sit in one row, centered vertically, with 8dp
 * gaps and 12dp by 8dp padding.
 */
package crash.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.CasinoColors

@Suppress("DEPRECATION")
class RoundStatusIndicatorContent(
    private val dotColor: Color,
    private val statusText: String,
    private val timeLeft: Long?,
    private val colors: CasinoColors,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        Row(
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An 8dp circle filled with dotColor, so the dot and statusText always share a color.
            Box(
                Modifier
                    .size(8.dp)
                    .background(
                        dotColor,
                        shape = CircleShape,
                    ),
            )
            // Bold bodyMedium type keeps the status heavier than the smaller time text.
            Text(
                statusText,
                color = dotColor,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
            )
            // A null timeLeft drops the third element entirely. Otherwise the value is shown after
            // a hash sign in the secondary color, so timeLeft = 42 renders as #42.
            if (timeLeft != null) {
                Text(
                    "#$timeLeft",
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
