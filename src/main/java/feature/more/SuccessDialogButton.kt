/*
 * Wraps the caller's click handler in a text button whose label comes from
 * SuccessDialogCloseLabel, invoked on the button's row scope.
 */
package feature.more

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
internal fun SuccessDialogButton(onClick: () -> Unit, colors: CasinoColors) {
    TextButton(onClick = onClick) { SuccessDialogCloseLabel(colors)(this) }
}
