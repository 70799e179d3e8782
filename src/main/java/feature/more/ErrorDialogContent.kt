/*
 * Shows an error message as centered text in the theme's secondary text color, with nothing else.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import theme.CasinoColors

@Composable
fun ErrorDialogContent(
    message: String,
    colors: CasinoColors,
) {
    Text(
        text = message,
        color = colors.textSecondary,
        textAlign = TextAlign.Center,
    )
}
