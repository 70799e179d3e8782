/*
 * Draws a back-arrow icon that mirrors in right-to-left layouts, tinted with the theme's primary
 * text color, with a localized content description for screen readers.
 */
package app.miner.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun BackIconContent(colors: CasinoColors) {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.miner_back_button),
        tint = colors.textPrimary,
    )
}
