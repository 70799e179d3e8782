/*
 * Shows a text button that closes the security screen's confirmation through the view model. Its
 * label comes from SecurityScreenCloseLabel, whose result is invoked with the button's RowScope.
 */
package feature.more

import com.soldedor.android.feature.more.SecurityViewModel
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
internal fun SecurityButton(
    viewModel: SecurityViewModel,
    colors: CasinoColors,
) {
    // A tap closes the confirmation without deleting.
    TextButton(onClick = viewModel::closeConfirm) {
        SecurityScreenCloseLabel(colors)(this)
    }
}
