/*
 * Shows the given title string as bold text, keeping the default text style otherwise.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable fun HelpAlertDialogTitle(title: String) {
    Text(title, fontWeight = FontWeight.Bold)
}
