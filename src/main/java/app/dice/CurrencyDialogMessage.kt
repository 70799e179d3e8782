/*
 * Shows the dialog's body text, which is the localized default-currency message filled in with the
 * given currency's code. It is drawn in the palette's secondary text colour using the theme's
 * bodyMedium style.
 */
package app.dice

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.Currency
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun CurrencyDialogMessage(
    currencyInfo: Currency,
    dialogState: CasinoColors
) {
    Text(
        stringResource(
            R.string.dice_set_default_currency_message,
            currencyInfo.code
        ),
        color = dialogState.textSecondary,
        style = MaterialTheme.typography.bodyMedium
    )
}
