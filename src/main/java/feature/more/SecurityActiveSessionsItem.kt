/*
 * Draws the full-width header row of the active sessions section: a phone emoji, an 8 dp gap, then
 * the localized title in bold titleLarge with the primary text color.
 */
package feature.more

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun LazyItemScope.SecurityActiveSessionsItem(colors: CasinoColors) {
    // The 4 dp horizontal and 8 dp vertical padding sit inside the full width, so the row spans
    // the list item while its content is inset.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("📱", fontSize = 20.sp)
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.security_active_sessions),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            color = colors.textPrimary,
        )
    }
}
