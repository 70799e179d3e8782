/*
 * Save-address text button that stays disabled while addressText is empty or only whitespace, so
 * onClick cannot fire then.
 */
package feature.withdraw.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
internal fun SaveAddressConfirmButton(onClick: () -> Unit, addressText: String, colors: CasinoColors) {
    TextButton(onClick = onClick, enabled = !addressText.isBlank()) {
        SaveButtonText(colors)
    }
}
