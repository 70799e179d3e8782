/*
 * This draws a centred placeholder column with an emoji, a semibold title and a muted description.
 * Both texts come from string resources, and their colours come from the CasinoColors passed in.
 * Content is declared on ColumnScope, so it can only be called inside a parent Column, although
 * its body uses no ColumnScope modifier itself.
 */
package app.history.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Empty state when no transactions exist.
 */
class HistoryEmptyState(private val theme: CasinoColors) {
    @Composable
    fun ColumnScope.Content() {
        // fillMaxWidth together with horizontal centring keeps all three items centred across the
        // full width. The 48dp padding applies on every side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("📭", fontSize = 48.sp)
            // A 16dp gap separates the icon from the title, while the gap under the title is a
            // tighter 8dp.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                stringResource(R.string.history_no_transactions),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = theme.textPrimary
            )
            Spacer(modifier = Modifier.height(8.dp))
            // textAlign Center centres each line of a wrapped description. horizontalAlignment
            // only centres the Text box as a whole, not its lines.
            Text(
                stringResource(R.string.history_no_transactions_description),
                style = MaterialTheme.typography.bodyMedium,
                color = theme.textMuted,
                textAlign = TextAlign.Center
            )
        }
    }
}
