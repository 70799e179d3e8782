/*
 * Renders a text button that runs onConfirm when clicked and shows CloseButtonText built from
 * errorState.
 */
package feature.more

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

internal class ErrorDialogButton(private val errorState: CasinoColors, private val onConfirm: () -> Unit) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = onConfirm,
            content = { CloseButtonText(errorState) },
        )
    }
}
