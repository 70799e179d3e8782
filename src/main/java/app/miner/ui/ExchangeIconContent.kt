/*
 * Draws the horizontal swap icon in the gold accent color, with a localized content description
 * for screen readers; it takes no click handler itself.
 */
package app.miner.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun ExchangeIconContent(colors: CasinoColors) {
    Icon(
        imageVector = Icons.Default.SwapHoriz,
        contentDescription = stringResource(R.string.miner_exchange_midas),
        tint = colors.goldAccent,
    )
}
