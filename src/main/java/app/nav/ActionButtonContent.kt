/*
 * Wraps a click callback as a composable lambda that draws a text button which runs that callback
 * when tapped.
 */
package app.nav

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

internal class ActionButtonContent(private val onClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = onClick, content = AddressItemAction.c)
    }
}
