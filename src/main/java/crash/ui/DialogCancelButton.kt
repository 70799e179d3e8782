/*
 * Wraps CancelButtonLabel in a text button whose click runs the supplied lambda, passing the
 * button's row scope to the label.
 */
package crash.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

class DialogCancelButton(
    private val colors: CasinoColors,
    private val content: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = content
        ) {
            CancelButtonLabel(colors)(this)
        }
    }
}
