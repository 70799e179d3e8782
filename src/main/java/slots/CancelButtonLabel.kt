/*
 * Shows the localized cancel label in the secondary text color of the given CasinoColors; the
 * RowScope receiver means it can only be called inside a Row.
 */
package slots

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun RowScope.CancelButtonLabel(uiState: CasinoColors) {
    Text(
        text = stringResource(R.string.core_action_cancel),
        color = uiState.textSecondary,
    )
}
