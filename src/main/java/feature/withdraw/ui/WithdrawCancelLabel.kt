/*
 * Shows the cancel string resource in secondary text color inside a row, matching the save-address
 * cancel label exactly.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun RowScope.WithdrawCancelLabel(colors: CasinoColors) {
    Text(text = stringResource(id = R.string.withdraw_cancel), color = colors.textSecondary)
}
