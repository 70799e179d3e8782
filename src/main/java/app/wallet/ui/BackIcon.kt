/*
 * Draws an auto-mirrored back arrow, which flips in right-to-left layouts, with a localized
 * content description and the tint taken from the passed theme.
 */
package app.wallet.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun BackIcon(theme: CasinoColors) {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.wallet_back),
        tint = theme.iconTint
    )
}
