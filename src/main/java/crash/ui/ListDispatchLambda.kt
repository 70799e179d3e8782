/*
 * Chooses which last-wins list composable renders the recent crash results, based on mode.
 */
package crash.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.dice.showLastWinsVertical as showDiceLastWinsVertical
import roulette.ui.showLastWins as showRouletteLastWins
import app.model.Currency
import theme.CasinoColors

/**
 * The composer and p arguments are ignored. Mode 0 calls this package's showLastWins, 1 its
 * showLastWinsVertical, 2 the dice showLastWinsVertical, and any other value the roulette
 * showLastWins, each with the same three arguments.
 */
private class ListDispatchLambda(
    private val items: List<RecentCrashResult>,
    private val currencyFormatter: Currency,
    private val callbacks: CasinoColors,
    private val mode: Int,
) : (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, p: Int) {
        when (mode) {
            0 -> showLastWins(items, currencyFormatter, callbacks)
            1 -> showLastWinsVertical(items, currencyFormatter, callbacks)
            2 -> showDiceLastWinsVertical(items, currencyFormatter, callbacks)
            else -> showRouletteLastWins(items, currencyFormatter, callbacks)
        }
    }
}
