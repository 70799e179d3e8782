/*
 * Wraps LastWins as a lazy grid item, passing the last wins and currency from the current
 * RouletteUiState and the stored colors, recomposing when the state changes.
 */
package roulette.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

/**
 * Grid item showing [RouletteUiState.lastWins].
 */
class StatsGridItem(private val style: CasinoColors, private val uiState: State<RouletteUiState>) :
    @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        LastWins(
            this.uiState.value.lastWins,
            this.uiState.value.currency,
            this.style
        )
    }
}
