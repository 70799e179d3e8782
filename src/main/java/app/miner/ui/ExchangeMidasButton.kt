/*
 * Renders a Material text button that runs the supplied callback on click, labelled by
 * CancelButtonText drawn with the given colors.
 */
package app.miner.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

class ExchangeMidasButton(
    private val colors: CasinoColors,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = onClick) {
            CancelButtonText(colors)
        }
    }
}
