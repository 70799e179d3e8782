/*
 * This renders one padded row with a warning emoji and the message in the theme's danger colour.
 * The message is fixed when the object is constructed, so showing different text needs a new
 * instance.
 */
package app.history.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.CasinoColors

/**
 * Error card shown on the history screen with the given message.
 */
class HistoryErrorCard(private val theme: CasinoColors, private val message: String) {
    @Composable
    fun ColumnScope.Content() {
        // Vertical centring keeps the emoji level with the middle of the message when the message
        // wraps onto several lines.
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("⚠️", fontSize = 18.sp)
            // A 12dp gap separates the icon from the message text.
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                message,
                style = MaterialTheme.typography.bodyMedium,
                color = theme.dangerRed
            )
        }
    }
}
