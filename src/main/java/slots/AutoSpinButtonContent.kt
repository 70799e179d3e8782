/*
 * Draws the content of the auto-spin button: an icon and a bold label, centred in a box that fills
 * the space it is given. One flag, running, switches the icon, the text and the colour. When
 * running, it shows a stop icon and the stop wording in white. Otherwise it shows a repeat icon
 * and the auto-spin wording in the theme's primary text colour. It is declared on ColumnScope, so
 * it can only be called from inside a column's content, though it uses no column-only modifiers.
 */
package slots

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun ColumnScope.AutoSpinButtonContent(
    running: Boolean,
    colors: CasinoColors,
) {
    // Because the box fills the whole area the caller gives it, the icon and text are centred
    // within the full button rather than sitting at its top-left.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With a null contentDescription the icon is decorative, and the text beside it
            // carries the meaning.
            Icon(
                imageVector = if (running) Icons.Default.Stop else Icons.Default.Repeat,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (running) Color.White else colors.textPrimary
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = if (running) {
                    stringResource(R.string.slots_stop_auto)
                } else {
                    stringResource(R.string.slots_auto_spin)
                },
                color = if (running) Color.White else colors.textPrimary,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
