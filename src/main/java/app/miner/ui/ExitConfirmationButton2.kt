/*
 * Wraps a Material 3 TextButton as a callable object: invoking it during composition draws the
 * button with the palette's primary text color as its content color, and tapping it calls
 * onConfirm.
 */
package app.miner.ui

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

/**
 * Text button whose click calls onConfirm; its label is ExitConfirmLabel.
 */
class ExitConfirmationButton2(
    private val onConfirm: () -> Unit,
    private val palette: CasinoColors
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = onConfirm, colors = ButtonDefaults.textButtonColors(contentColor = palette.textPrimary)) { with(ExitConfirmLabel) { Label() } }
    }
}
