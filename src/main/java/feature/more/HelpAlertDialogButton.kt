/*
 * A text button that runs the given onClick and shows the close label in the given colors.
 */
package feature.more

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
fun HelpAlertDialogButton(
    onClick: () -> Unit,
    colors: CasinoColors,
) {
    TextButton(onClick = onClick) { CloseButtonText(colors) }
}
