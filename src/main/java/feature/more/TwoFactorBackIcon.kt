/*
 * Draws the back arrow for the two-factor header, tinted with the card text color and labelled for
 * accessibility with the localized back string.
 */
package feature.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Back navigation icon for the 2FA header.
 */
@Composable
internal fun TwoFactorBackIcon(colors: CasinoColors) {
    // The auto-mirrored arrow flips direction in right-to-left layouts.
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
        tint = colors.textOnCard,
    )
}
