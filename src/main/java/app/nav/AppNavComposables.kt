/*
 * Holds the PIN suggestion dialog's title and message as composable lambdas, each reading its text
 * from string resources when composed, so the dialog can take them as slots.
 */
package app.nav

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

/**
 * Title and text of the PIN suggestion dialog.
 */
internal object AppNavComposables {
    val dialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.pin_code_suggestion_title)) }
    val dialogText: @Composable () -> Unit = { Text(stringResource(R.string.pin_code_suggestion_message)) }
}
