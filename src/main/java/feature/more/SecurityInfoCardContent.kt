/*
 * Lays out a security info card body as one padded row. A rounded, tinted badge holding a shield
 * icon sits on the left. A bold title and a secondary message are stacked to its right. Colors
 * come from the passed CasinoColors palette and text from string resources.
 */
package feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun ColumnScope.SecurityInfoCardContent(colors: CasinoColors) {
    // Top alignment keeps the badge level with the title when the message wraps onto several
    // lines.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The 44dp badge uses the gold accent at 20% opacity with 12dp corners; the centered 24dp
        // icon leaves a 10dp margin on each side ((44 - 24) / 2).
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(colors.goldAccent.copy(alpha = 0.2f), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            // A null content description marks the icon as decorative, so screen readers skip it
            // and read the title and message instead.
            Icon(
                imageVector = Icons.Default.Shield,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colors.goldAccent
            )
        }
        Spacer(Modifier.width(14.dp))
        // The weight gives the text column all the width left after the badge and spacer, so long
        // text wraps instead of overflowing. For example, in a 360dp row this is 360 - 32 padding
        // - 44 - 14 = 270dp.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.security_info_title),
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.security_info_message),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
