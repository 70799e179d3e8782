/*
 * Renders a slot-machine card body: a title, an inner card whose contents come from
 * SlotMachineCardLambda, and a row of payline dots. The passed CasinoColors drive every color, and
 * its isDark flag switches the title and inner card between fixed literal colors. The spin result
 * and highlight flag are read twice: once here for the dots and once by SlotMachineCardLambda,
 * which receives every parameter unchanged.
 */
package slots

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.SlotSpinResult
import theme.CasinoColors

/**
 * Declared on ColumnScope, so it can only be called inside a Column-like scope, though the body
 * lays itself out in its own nested Column.
 */
@Composable
fun ColumnScope.SlotMachineCardContent(
    colors: CasinoColors,
    winState: SlotSpinResult?,
    symbols: List<Any>,
    payouts: List<Any>,
    wins: List<Any>,
    showHighlights: Boolean
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        Text(
            text = "🍒 FRUIT MACHINE 🍒",
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = 2.sp
            ),
            color = if (colors.isDark) colors.goldAccent else Color(0xFFFFE0B2)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The inner card background is chosen by colors.isDark between two fixed ARGB literals
        // rather than a palette field.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color(if (colors.isDark) 0xFF1A1A2E else 0xFFFAF6F1)
            )
        ) {
            SlotMachineCardLambda(colors, winState, symbols, payouts, wins, showHighlights)
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Payline indicators
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The row has exactly five dots, with indices 0 to 4. A win line whose lineIndex is 2
            // turns the third dot successGreen, while a lineIndex of 5 or above lights none. A
            // null winState or null winLines makes the safe call yield null, which fails the ==
            // true test and leaves every dot muted, as does showHighlights being false.
            repeat(5) { i ->
                val isHighlighted = showHighlights && winState?.winLines?.any { it.lineIndex == i } == true
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .size(12.dp)
                        .background(
                            color = if (isHighlighted) colors.successGreen else colors.textMuted.copy(alpha = 0.3f),
                            shape = CircleShape
                        )
                )
            }
        }
    }
}
