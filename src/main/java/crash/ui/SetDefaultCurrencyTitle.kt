/*
 * Shows the localized set-default-currency title string in the primary text color using the
 * theme's titleLarge style, with no arguments substituted.
 */
package crash.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

    @Composable
    fun SetDefaultCurrencyTitle(colors: CasinoColors) {
        Text(
            stringResource(R.string.crash_set_default_currency_title),
            color = colors.textPrimary,
            style = MaterialTheme.typography.titleLarge
        )
    }
