/*
 * Shows the dialog's localized title in the palette's primary text colour using the theme's
 * titleLarge style, which sets it apart from the secondary-coloured message.
 */
package app.dice

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun CurrencyDialogTitle(dialogState: CasinoColors) {
    Text(
        stringResource(R.string.dice_set_default_currency_title),
        color = dialogState.textPrimary,
        style = MaterialTheme.typography.titleLarge
    )
}
