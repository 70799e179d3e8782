package feature.more

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.login.ui.DropdownItemClick
import com.soldedor.android.R
import theme.CasinoColors

/**
 * This function is not composable itself. It captures its arguments and returns a lambda that must
 * be invoked inside composition, because stringResource and MaterialTheme read from the
 * composition. versionName is substituted into the version label format string.
 */
fun AboutHelpDialogContent(
    colors: CasinoColors,
    versionName: String,
    termsUrl: String,
    privacyUrl: String,
    onLinkClick: (String) -> Unit,
): @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.more_about_app_name),
        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
        color = colors.goldAccent,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
    )
    Text(
        text = stringResource(R.string.more_about_version_label, versionName),
        style = MaterialTheme.typography.bodySmall,
        color = colors.textMuted,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
    )
    verticalSpacer(12f)
    Text(
        text = stringResource(R.string.more_about_long_desc),
        style = MaterialTheme.typography.bodySmall,
        color = colors.textSecondary,
    )
    Spacer(modifier = Modifier.height(14.dp))
    for (feat in listOf(
        R.string.more_about_feature_wallet,
        R.string.more_about_feature_games,
        R.string.more_about_feature_rewards,
        R.string.more_about_feature_transfers,
    )) {
        // Each string id in the list yields one Text with 3dp vertical padding, shown in list
        // order, so adding a feature line means adding its id here.
        Text(
            text = stringResource(feat),
            style = MaterialTheme.typography.bodySmall,
            color = colors.textPrimary,
            modifier = Modifier.padding(vertical = 3.dp),
        )
    }
    verticalSpacer(12f)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The click handler is remembered with onLinkClick and termsUrl as keys, so it is rebuilt
        // only when either changes and is reused across other recompositions. Padding comes after
        // clickable, so the padded area is tappable too.
        Text(
            text = stringResource(R.string.more_about_terms),
            style = MaterialTheme.typography.labelLarge,
            color = colors.goldAccent,
            modifier = Modifier
                .clickable(onClick = remember(onLinkClick, termsUrl) { DropdownItemClick(onLinkClick, termsUrl, 2) })
                .padding(horizontal = 6.dp, vertical = 4.dp),
        )
        // This is a plain separator with no click handler, placed between the two links in the
        // centred row.
        Text(
            text = stringResource(R.string.more_about_link_separator),
            color = colors.textMuted,
            modifier = Modifier.padding(horizontal = 4.dp),
        )
        // Same pattern as the terms link, but keyed on privacyUrl instead.
        Text(
            text = stringResource(R.string.more_about_privacy),
            style = MaterialTheme.typography.labelLarge,
            color = colors.goldAccent,
            modifier = Modifier
                .clickable(onClick = remember(onLinkClick, privacyUrl) { DropdownItemClick(onLinkClick, privacyUrl, 3) })
                .padding(horizontal = 6.dp, vertical = 4.dp),
        )
    }
    verticalSpacer(8f)
    Text(
        text = stringResource(R.string.more_about_copyright),
        style = MaterialTheme.typography.bodySmall,
        color = colors.textMuted,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
    )
}
