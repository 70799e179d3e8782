/*
 * Text button labelled by CloseButtonLabel that sets the shared state to null when clicked.
 */
package feature.more

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import theme.CasinoColors

@Composable
fun TwoFactorActionButton(state: MutableState<String?>, theme: CasinoColors) {
    TextButton(
        onClick = { state.value = null }
    ) {
        CloseButtonLabel(theme)
    }
}
