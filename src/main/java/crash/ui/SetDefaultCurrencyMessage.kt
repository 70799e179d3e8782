/*
 * Shows a localized message in the secondary text color with the given currency's code passed as
 * the string's format argument; the parameter named state is that currency.
 */
package crash.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import app.model.Currency
import theme.CasinoColors

    @Composable
    fun SetDefaultCurrencyMessage(state: Currency, colors: CasinoColors) {
        Text(
            stringResource(R.string.crash_set_default_currency_message, state.code),
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
