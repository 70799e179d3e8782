/*
 * Lays out one Session as a padded card body. A header row holds a device emoji, a one-line device
 * label and, for the current session only, a green badge. Optional IP and creation-time lines
 * follow the header. Each optional line is skipped when its field is null, so the card's height
 * depends on what the Session carries.
 */
package feature.more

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import app.model.Session
import games.ui.NotificationHelper
import theme.CasinoColors
import java.time.ZoneId

@Composable
fun ColumnScope.SessionCardContent(
    session: Session,
    colors: CasinoColors
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all the width the badge leaves free. A long label is then
            // cut with an ellipsis instead of pushing the badge out of the row.
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // The match ignores case, so an agent containing "midasandroid" also gets the
                // phone emoji. A null agent or any other agent gets the computer emoji.
                Text(
                    text = if (session.userAgent?.contains("MidasAndroid", true) == true) "📱" else "💻",
                    fontSize = 20.sp
                )
                Spacer(Modifier.width(12.dp))
                // The label falls back from userAgent to deviceId to a fixed English label, which,
                // unlike the badge and date texts, does not come from a string resource.
                Text(
                    text = session.userAgent ?: session.deviceId ?: "Unknown device",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium),
                    color = colors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            if (session.isCurrent) {
                Box(
                    modifier = Modifier
                        .background(colors.successGreen.copy(alpha = 0.2f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    Text(
                        text = stringResource(R.string.security_current_session),
                        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
                        color = colors.successGreen
                    )
                }
            }
        }

        Spacer(Modifier.height(8.dp))

        // This line is left out entirely when ip is null.
        session.ip?.let {
            Text(
                text = "IP: $it",
                style = MaterialTheme.typography.bodySmall,
                color = colors.textSecondary
            )
        }

        session.createdAt?.let {
            // withZone supplies the system default zone, so the time shows in the device's local
            // zone. The formatted text fills the argument of the security_created_at string.
            val formatted = NotificationHelper.dateTimeFormatter().withZone(ZoneId.systemDefault()).format(it)
            Text(
                text = stringResource(R.string.security_created_at, formatted),
                style = MaterialTheme.typography.bodySmall,
                color = colors.textMuted
            )
        }
    }
}
