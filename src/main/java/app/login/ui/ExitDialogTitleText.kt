/*
 * Shows the registration exit dialog's title from string resources, bold and centered, so the
 * title sits centered over the dialog.
 */
package app.login.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.soldedor.android.R

@Composable
internal fun ExitDialogTitleText() {
    Text(
        text = stringResource(R.string.registration_exit_dialog_title),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
