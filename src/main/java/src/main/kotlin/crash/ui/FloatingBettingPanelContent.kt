/*
 * Stores every setting of the floating betting panel, including the isPlacing flag and an outer
 * modifier. On invoke it forwards each one unchanged, by name, to showFloatingBettingPanel.
 */
package crash.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.CasinoColors
import java.math.BigDecimal

private class FloatingBettingPanelContent(
    private val minBet: BigDecimal,
    private val maxBet: BigDecimal,
    private val betOptions: List<BigDecimal>,
    private val onAmountSelected: (BigDecimal) -> Unit,
    private val onPlaceBet: () -> Unit,
    private val enabled: Boolean,
    private val isPlacing: Boolean,
    private val colors: CasinoColors,
    private val modifier: Modifier
) {
    /**
     * Adds no layout, state or logic of its own, so the panel's behaviour depends only on the
     * arguments passed here.
     */
    @Composable
    operator fun invoke() {
        showFloatingBettingPanel(
            minBet = minBet,
            maxBet = maxBet,
            betOptions = betOptions,
            onAmountSelected = onAmountSelected,
            onPlaceBet = onPlaceBet,
            enabled = enabled,
            isPlacing = isPlacing,
            colors = colors,
            modifier = modifier
        )
    }
}
