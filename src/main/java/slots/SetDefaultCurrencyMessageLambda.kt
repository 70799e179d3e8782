/*
 * Shows the slots_set_default_currency_message string with the pending currency's code as its
 * format argument, in the palette's secondary text color and bodyMedium style.
 */
package slots

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.Currency
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun SetDefaultCurrencyMessageLambda(pendingCurrency: Currency, state: CasinoColors) {
    Text(
        text = stringResource(R.string.slots_set_default_currency_message, pendingCurrency.code),
        color = state.textSecondary,
        style = MaterialTheme.typography.bodyMedium
    )
}
