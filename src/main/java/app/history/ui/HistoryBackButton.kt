/*
 * Renders a back-arrow icon with a localized content description and the theme's icon tint; the
 * auto-mirrored arrow flips in right-to-left layouts.
 */
package app.history.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun BackButton(style: CasinoColors) {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.history_back),
        tint = style.iconTint
    )
}
