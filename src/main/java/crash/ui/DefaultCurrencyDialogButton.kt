/*
 * Shows a text button that runs the given click callback, with a SetButtonLabel built from the
 * supplied colors as its content.
 */
package crash.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import theme.CasinoColors

internal class DefaultCurrencyDialogButton(
    private val colors: CasinoColors,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Only colors and onClick shape the button.
        TextButton(
            onClick = onClick,
            content = { SetButtonLabel(colors)(this) },
        )
    }
}
