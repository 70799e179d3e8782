/*
 * Draws the localized confirmation label for disabling the PIN code as plain text inside a row.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

/** Confirm/disable text label. */
@Composable
private fun RowScope.PinDisableConfirmText() {
    androidx.compose.material3.Text(
        stringResource(R.string.pin_code_disable_confirm)
    )
}
