/*
 * Renders the back arrow in the primary text color with a localized description; the auto-mirrored
 * variant flips direction in right-to-left layouts.
 */
package feature.withdraw.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun showBackIcon(colors: CasinoColors) {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.withdraw_back),
        tint = colors.textPrimary,
    )
}
