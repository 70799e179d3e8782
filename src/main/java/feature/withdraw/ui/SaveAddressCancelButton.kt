/*
 * Wraps the save-address cancel label in a text button that runs the given click callback.
 */
package feature.withdraw.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
internal fun SaveAddressCancelButton(onClick: () -> Unit, colors: CasinoColors) {
    TextButton(onClick = onClick) {
        SaveAddressCancelLabel(colors)
    }
}
