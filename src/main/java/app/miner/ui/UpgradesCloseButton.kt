/*
 * Text button labelled with the localized upgrades-close string in the theme's primary text
 * colour, calling onClose when pressed.
 */
package app.miner.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun UpgradesCloseButton(theme: CasinoColors, onClose: () -> Unit) {
    TextButton(onClick = onClose) {
        Text(text = stringResource(R.string.miner_upgrades_close), color = theme.textPrimary)
    }
}
