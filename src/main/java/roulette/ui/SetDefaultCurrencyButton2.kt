/*
 * Shows a text button labeled with the cancel string resource in the secondary text color, and
 * passes clicks to the caller's onClick lambda.
 */
package roulette.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun SetDefaultCurrencyButton2(
    onClick: () -> Unit,
    colors: CasinoColors,
) {
    TextButton(onClick = onClick) {
        Text(stringResource(R.string.core_action_cancel), color = colors.textSecondary)
    }
}
