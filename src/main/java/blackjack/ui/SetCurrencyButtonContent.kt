/*
 * Fills a button row with the localized set label, drawn in the theme's gold accent color.
 */
package blackjack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun RowScope.SetCurrencyButtonContent(casinoColors: CasinoColors) {
    Text(stringResource(R.string.core_action_set), color = casinoColors.goldAccent)
}
