/*
 * Renders the bet amount selector as grid item content. The current amount comes from state, which
 * re-reads on recomposition, and the presets come from the view model. Selection goes through a
 * BetActionReference built with the view model and 1.
 */
package roulette.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.roulette.RouletteViewModel
import theme.CasinoColors

class BetPresetsGridItem(
    private val state: State<RouletteUiState>,
    private val colors: CasinoColors,
    private val viewModel: RouletteViewModel,
) {

    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        BetAmountSelector(
            state.value.betAmount,
            viewModel.getBetPresets(),
            BetActionReference(viewModel, 1),
            colors,
        )
    }
}
