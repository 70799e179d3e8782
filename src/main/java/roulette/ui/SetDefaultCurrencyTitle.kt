/*
 * Shows the localized title of the set-default-currency prompt in the large title style and the
 * primary text color from the given palette.
 */
package roulette.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun SetDefaultCurrencyTitle(colors: CasinoColors) {
    Text(
        text = stringResource(R.string.roulette_set_default_currency_title),
        style = MaterialTheme.typography.titleLarge,
        color = colors.textPrimary
    )
}
