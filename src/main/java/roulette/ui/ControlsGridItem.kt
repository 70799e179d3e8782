/*
 * Wraps ResultDisplay as a lazy grid item, feeding it the result, win amount, spin flag and
 * currency from the current RouletteUiState.
 */
package roulette.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

/**
 * Grid item that shows the spin result and the win amount.
 */
class ControlsGridItem(private val style: CasinoColors, private val uiState: State<RouletteUiState>) :
    @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {

        // Reading uiState.value here makes the item recompose whenever the UI state changes.
        ResultDisplay(
            uiState.value.resultNumber,
            uiState.value.winAmount,
            uiState.value.isSpinning,
            uiState.value.currency,
            style
        )


    }
}
