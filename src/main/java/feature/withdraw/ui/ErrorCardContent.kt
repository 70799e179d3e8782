/*
 * Lays out an error line for a card inside a Column: a warning emoji followed by the caller's
 * message in the theme's danger red. The Row has no fillMaxWidth, so it is only as wide as its
 * content.
 */
package feature.withdraw.ui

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

@Composable
fun ColumnScope.ErrorCardContent(
    colors: CasinoColors,
    message: String,
) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("⚠️", fontSize = 18.sp)
        // A fixed 12dp gap keeps the icon off the message text.
        Spacer(Modifier.width(12.dp))
        Text(message, color = colors.dangerRed, style = MaterialTheme.typography.bodyMedium)
    }
}
