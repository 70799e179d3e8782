/*
 * Lays out an error card body inside an existing column: a row with a warning glyph and the
 * message in the theme's danger color, a 12 dp gap, then a gold button pushed to the trailing
 * edge. Clicks go straight to the supplied onClick, and the button label comes from
 * RetryTextLambda.
 */
package feature.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.CasinoColors

// Error card body: warning message row and an action button aligned to the end.
internal class ErrorCardContent2(
    private val theme: CasinoColors,
    private val message: String,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The inner Column fills the width with 16 dp padding, so the button's end alignment is
        // measured against the full card width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("⚠️", fontSize = 20.sp)
                Spacer(modifier = Modifier.width(12.dp))
                // Weight 1f gives the message all the row width left after the 20 sp glyph and 12
                // dp gap, so long text wraps instead of running past the edge.
                Text(
                    text = message,
                    modifier = Modifier.weight(1f),
                    color = theme.dangerRed,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            Button(
                onClick = onClick,
                modifier = Modifier.align(Alignment.End),
                shape = RoundedCornerShape(8.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = theme.goldAccent,
                        contentColor = theme.cardBackground,
                    ),
                content = RetryTextLambda,
            )
        }
    }
}
