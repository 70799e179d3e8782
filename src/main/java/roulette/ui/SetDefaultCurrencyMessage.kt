/*
 * Shows the body text of the set-default-currency prompt, with the currency code inserted into the
 * localized string, in the medium body style and the secondary text color.
 */
package roulette.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.Currency
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun SetDefaultCurrencyMessage(currency: Currency, colors: CasinoColors) {
    Text(
        text = stringResource(R.string.roulette_set_default_currency_message, currency.code),
        style = MaterialTheme.typography.bodyMedium,
        color = colors.textSecondary
    )
}
