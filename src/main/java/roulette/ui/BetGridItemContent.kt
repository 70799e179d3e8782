/*
 * Renders GroupBets inside a lazy grid item from the currently selected bets, and sends each
 * toggled bet straight to the view model's toggleBet.
 */
package roulette.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.roulette.RouletteViewModel
import theme.CasinoColors

@Composable
private fun LazyGridItemScope.BetGridItemContent(state: State<RouletteUiState>, colors: CasinoColors, viewModel: RouletteViewModel) {
    GroupBets(state.value.selectedBets, { viewModel.toggleBet(it) }, colors)
}
