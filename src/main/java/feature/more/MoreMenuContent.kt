/*
 * Stacks three ProfileMenuItem rows in a fixed order. Each row pairs an icon with a localized
 * title and subtitle, and passes taps to the matching callback from the caller. Navigation stays
 * with the caller.
 */
package feature.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Shield
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun MoreMenuContent(
    colors: CasinoColors,
    onSettingsClick: () -> Unit,
    onSecurityClick: () -> Unit,
    onQrLoginClick: () -> Unit
) {
    ProfileMenuItem(
        icon = Icons.Default.Settings,
        title = stringResource(R.string.more_settings),
        subtitle = stringResource(R.string.more_settings_subtitle),
        onClick = onSettingsClick
    )
    // Only this row passes an iconTint, the palette's gold accent. The other two rows use
    // ProfileMenuItem's default tint.
    ProfileMenuItem(
        icon = Icons.Default.Shield,
        title = stringResource(R.string.more_security),
        subtitle = stringResource(R.string.more_security_subtitle),
        iconTint = colors.goldAccent,
        onClick = onSecurityClick
    )
    // The last row passes showDivider = false, while the first two rows keep ProfileMenuItem's
    // default.
    ProfileMenuItem(
        icon = Icons.Default.QrCodeScanner,
        title = stringResource(R.string.more_qr_login),
        subtitle = stringResource(R.string.more_qr_login_subtitle),
        showDivider = false,
        onClick = onQrLoginClick
    )
}
