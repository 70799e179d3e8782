/*
 * Shows the slots_set_default_currency_title string in the palette's primary text color and the
 * theme's titleLarge style, unlike the message's secondary color.
 */
package slots

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun SetDefaultCurrencyTitleLambda(state: CasinoColors) {
    Text(
        text = stringResource(R.string.slots_set_default_currency_title),
        color = state.textPrimary,
        style = MaterialTheme.typography.titleLarge
    )
}
