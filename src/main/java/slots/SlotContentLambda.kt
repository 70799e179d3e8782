/*
 * Wraps a single showReelColumn call as a composable lambda with no receiver. It passes on the
 * reel grid, paylines, jackpot and compact flags and colors fixed at construction.
 */
package slots

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.model.ReelSymbol
import app.model.SlotWinLine
import theme.CasinoColors

internal class SlotContentLambda(
    val reels: List<List<ReelSymbol>>,
    val paylines: List<SlotWinLine>,
    val showJackpot: Boolean,
    val compact: Boolean,
    val theme: CasinoColors,
) : @Composable (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        showReelColumn(reels, paylines, showJackpot, compact, theme)
    }
}
