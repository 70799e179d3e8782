/*
 * Wraps the shared close-button content in a Material TextButton that runs the given click
 * handler.
 */
package feature.withdraw.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

/**
 * Dialog close button.
 */
@Composable
private fun AddressBookDialogButton(
    onClick: () -> Unit,
    colors: CasinoColors,
) {
    TextButton(onClick = onClick) {
        // CloseButtonContent(colors) yields a function that is applied to the button's RowScope.
        CloseButtonContent(colors)(this)
    }
}
