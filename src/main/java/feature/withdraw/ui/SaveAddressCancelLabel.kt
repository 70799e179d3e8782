/*
 * Shows the cancel string resource in the theme's secondary text color, placed inside a row such
 * as a button's content.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun RowScope.SaveAddressCancelLabel(colors: CasinoColors) {
    Text(text = stringResource(id = R.string.withdraw_cancel), color = colors.textSecondary)
}
