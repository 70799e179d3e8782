/*
 * Decorates the withdraw address input by showing a network-specific hint while nothing is typed,
 * then drawing the real text field.
 */
package feature.withdraw.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import app.model.Asset
import theme.CasinoColors

@Composable
private fun showAddressPlaceholder(
    address: String,
    network: Asset,
    colors: CasinoColors,
    innerTextField: @Composable () -> Unit,
) {
    // isEmpty rather than isBlank, so a single typed space already removes the hint.
    if (address.isEmpty()) {
        Text(
            stringResource(R.string.withdraw_address_placeholder, network.name),
            color = colors.textMuted,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    // Called in both branches, so the editable field is always present and the hint only adds to
    // it.
    innerTextField()
}
