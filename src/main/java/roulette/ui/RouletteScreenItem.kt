/*
 * Draws the zero bet button as a single lazy grid item. It is marked selected when a NumberBet for
 * 0 is in the current selected bets, and it receives a BetActionLambda for 0 built from the view
 * model.
 */
package roulette.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.soldedor.android.feature.roulette.RouletteViewModel
import theme.CasinoColors

@Composable
internal fun LazyGridItemScope.RouletteScreenItem(
    palette: CasinoColors,
    selectedBets: State<RouletteUiState>,
    viewModel: RouletteViewModel
) {
    // Zero button
    val order = wheelOrder
    // Reading selectedBets.value during composition subscribes this item to the state, so it
    // recomposes whenever the selected bets change.
    NumberBetButton(
        0,
        NumberBet(0) in selectedBets.value.selectedBets,
        BetActionLambda(viewModel, 0),
        palette,
        Modifier
            .fillMaxWidth(),
    )
}
