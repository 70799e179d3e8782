/*
 * Shows the localized exit-confirmation text centered, with no styling of its own.
 */
package app.login.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.soldedor.android.R

/**
 * Message shown in the exit-confirmation dialog.
 */
@Composable
internal fun RegistrationExitDialogMessage() {
    // Color and typography come from the surrounding theme and dialog defaults.
    Text(
        text = stringResource(R.string.registration_exit_dialog_message),
        textAlign = TextAlign.Center,
    )
}
