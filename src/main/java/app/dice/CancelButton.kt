/*
 * Shows a text button with the localized cancel label in the palette's secondary text colour, and
 * calls onCancel when it is tapped.
 */
package app.dice

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun CancelButton(
    dialogState: CasinoColors,
    onCancel: () -> Unit
) {
    TextButton(onClick = onCancel) {
        Text(
            stringResource(R.string.core_action_cancel),
            color = dialogState.textSecondary
        )
    }
}
