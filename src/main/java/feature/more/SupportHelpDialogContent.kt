/*
 * Lays out the body of a support-help dialog: a bold heading, a short subtitle, four contact rows
 * for email, Telegram, X and Discord, and a centred, muted footnote. Each row receives a
 * DropdownItemClick built from openLinkAction plus that channel's field and a distinct number.
 * invoke emits its elements as siblings separated by fixed spacers and wraps them in no layout of
 * its own, so it must run inside a vertical container such as a Column for them to stack.
 */
package feature.more

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.login.ui.DropdownItemClick
import com.soldedor.android.R
import theme.CasinoColors

class SupportHelpDialogContent(
    private val colors: CasinoColors,
    private val openLinkAction: (String) -> Unit,
    private val emailAddress: String,
    private val telegramHandle: String,
    private val xHandle: String,
    private val discordInvite: String
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.more_support_need_help),
            style = androidx.compose.material3.MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
            color = colors.textPrimary
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.more_support_team_here),
            style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
            color = colors.textSecondary
        )
        Spacer(Modifier.height(16.dp))
        // Each row opens its support channel; the click handlers are kept across recompositions
        showSupportLinkRow(stringResource(R.string.more_support_email_label), stringResource(R.string.more_support_email_value), remember(openLinkAction, emailAddress) { DropdownItemClick(openLinkAction, emailAddress, 4) })
        Spacer(Modifier.height(8.dp))
        showSupportLinkRow(stringResource(R.string.more_support_telegram_label), stringResource(R.string.more_support_telegram_value), remember(openLinkAction, telegramHandle) { DropdownItemClick(openLinkAction, telegramHandle, 5) })
        Spacer(Modifier.height(8.dp))
        showSupportLinkRow(stringResource(R.string.more_support_x_label), stringResource(R.string.more_support_x_value), remember(openLinkAction, xHandle) { DropdownItemClick(openLinkAction, xHandle, 6) })
        Spacer(Modifier.height(8.dp))
        // Unlike the other rows, the second text here is a subtitle resource, not a value
        // resource, so the invite itself is never shown.
        showSupportLinkRow(stringResource(R.string.more_support_discord_label), stringResource(R.string.more_support_discord_subtitle), remember(openLinkAction, discordInvite) { DropdownItemClick(openLinkAction, discordInvite, 7) })
        // The gap before the footnote is 14 dp, wider than the 8 dp between contact rows, which
        // sets the note apart from the list.
        Spacer(Modifier.height(14.dp))
        Text(
            text = stringResource(R.string.more_support_respond_note),
            style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
            color = colors.textMuted,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}
