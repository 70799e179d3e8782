/*
 * Shows the registration exit dialog's confirm label from string resources in bold. The RowScope
 * receiver means it can only be called inside a row, such as a button's content.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R

@Composable
internal fun RowScope.RegistrationExitConfirmText() {
    Text(
        text = stringResource(R.string.registration_exit_dialog_confirm),
        fontWeight = FontWeight.Bold
    )
}
