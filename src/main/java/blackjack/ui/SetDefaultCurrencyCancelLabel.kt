/*
 * Localized cancel text in the theme's secondary colour; it extends RowScope, so it can only be
 * called inside row content such as TextButton's.
 */
package blackjack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun RowScope.SetDefaultCurrencyCancelLabel(theme: CasinoColors) {
    Text(stringResource(R.string.core_action_cancel), color = theme.textSecondary)
}
