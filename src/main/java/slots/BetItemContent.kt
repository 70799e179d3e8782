/*
 * Draws the bet at a lazy-list index as a chip, selected when it equals the current bet, and
 * passes taps on to the callback.
 */
package slots

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import java.math.BigDecimal
import theme.CasinoColors

class BetItemContent(
    private val colors: CasinoColors,
    private val currentBet: BigDecimal,
    private val bets: List<BigDecimal>,
    private val onBetSelected: (BigDecimal) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val bet = bets[index]
        // Equality includes scale, so 1.0 and 1.00 do not match.
        val isSelected = bet == currentBet
        // For example, 2.50 shows as 2.5 and 10.00 as 10.
        val betText = bet.stripTrailingZeros().toPlainString()
        BetChip(
            betText,
            isSelected,
            {
                onBetSelected(bet)
            },
            colors,
        )
    }
}
