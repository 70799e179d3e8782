/*
 * Shows the localized upgrades title as headline-medium text in the theme's primary text colour.
 */
package app.miner.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun UpgradesTitle(theme: CasinoColors) {
    Text(
        text = stringResource(R.string.miner_upgrades_title),
        color = theme.textPrimary,
        style = MaterialTheme.typography.headlineMedium
    )
}
