/*
 * Keeps a header's two click callbacks, enabled flag, palette and modifier. It passes them in the
 * same order to the balance header for kind 0 and to the history header for any other kind.
 */
package app.balance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.history.ui.HistoryHeader as historyHeader
import theme.CasinoColors

// Recomposition restart lambda for header composables that take two callbacks and a Modifier
class ComposeDelegateWithModifier(
    private val kind: Int,
    private val onClickFirst: () -> Unit,
    private val onClickSecond: () -> Unit,
    private val enabled: Boolean,
    private val colors: CasinoColors,
    private val modifier: Modifier
) {
    @Composable operator fun invoke() = when (kind) {
        0 -> BalanceHeader(onClickFirst, onClickSecond, enabled, colors, modifier)
        else -> historyHeader(onClickFirst, onClickSecond, enabled, colors, modifier)
    }
}
