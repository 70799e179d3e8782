/*
 * Renders the localized cancel label in primary text color; as a RowScope extension it can only be
 * called within a row, such as button content.
 */
package app.miner.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun RowScope.CancelButtonText(colors: CasinoColors) {
    Text(
        stringResource(R.string.miner_exchange_cancel),
        color = colors.textPrimary,
    )
}
