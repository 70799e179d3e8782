/*
 * Wraps the set-currency label in a text button; the label gets the palette, and a tap calls
 * onConfirm.
 */
package app.dice

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
internal fun CurrencyDialogConfirmButton(
    dialogState: CasinoColors,
    onConfirm: () -> Unit
) {
    TextButton(onClick = onConfirm) {
        SetCurrencyButtonLabel(dialogState)
    }
}
