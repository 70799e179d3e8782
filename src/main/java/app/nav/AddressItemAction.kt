package app.nav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Button labels of the root's notice and dialog, as the RowScope lambdas the buttons take: a
 * closes the emulator notice, b opens the PIN setup, c postpones the PIN suggestion.
 */
internal object AddressItemAction {
    val a: @Composable RowScope.() -> Unit = { with(CloseButtonLabel) { invoke() } }
    val b: @Composable RowScope.() -> Unit = { with(PinSuggestionLabel) { invoke() } }
    val c: @Composable RowScope.() -> Unit = LaterButtonLabel
}
