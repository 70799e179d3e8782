/*
 * Picks one screen's header by an integer kind and gives each header the same callback, palette
 * and modifier.
 */
package app.deposit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import registration.showRegistrationHeader
import security.showSecurityHeader
import theme.CasinoColors
import withdraw.showWithdrawHeader

class ComposableDispatcher(
    private val onSelect: () -> Unit,
    private val colors: CasinoColors,
    private val modifier: Modifier,
    private val kind: Int,
) {

    // `kind` picks which screen's header is rendered.
    @Composable
    operator fun invoke() {
        // Any kind other than 0, 1 or 2, negatives included, falls through to the withdraw header.
        when (kind) {
            0 -> DepositHeader(onSelect, colors, modifier)
            1 -> showRegistrationHeader(onSelect, colors, modifier)
            2 -> showSecurityHeader(onSelect, colors, modifier)
            else -> showWithdrawHeader(onSelect, colors, modifier)
        }
    }
}
