/*
 * Shows the localized set-action label in the gold accent of the CasinoColors palette passed in as
 * multiplier.
 */
package app.dice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun RowScope.SetCurrencyButtonLabel(multiplier: CasinoColors) {
    Text(stringResource(R.string.core_action_set), color = multiplier.goldAccent)
}
