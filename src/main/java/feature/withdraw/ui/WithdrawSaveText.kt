/*
 * Shows the localized save label in the gold accent color with the labelMedium type style.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

/**
 * The RowScope receiver means this can only be called from inside a Row.
 */
@Composable
private fun RowScope.showWithdrawSaveText(colors: CasinoColors) {
    Text(
        stringResource(R.string.withdraw_save), color = colors.goldAccent,
        style = MaterialTheme.typography.labelMedium
    )
}
