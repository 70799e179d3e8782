/*
 * A horizontally scrollable row of four filter chips for all, bet, win and bonus transactions
 * inside a lazy list item. Each chip reads the current filter from the shared UI state to decide
 * whether it is selected, and calls the view model to change the filter. The highlight therefore
 * moves only after the view model writes the new filter back into state.
 */
package games.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import com.soldedor.android.feature.games.GamesViewModel
import theme.CasinoColors

@Composable
fun LazyItemScope.TxFilterTabsContent(
    colors: CasinoColors,
    state: State<GamesUiState>,
    viewModel: GamesViewModel
) {
    // rememberScrollState keeps the scroll position across recompositions, so chips can overflow a
    // narrow screen without resetting; the chips are spaced 8dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // Reading state.value here makes the row recompose when the filter changes, so exactly one
        // chip is selected whenever the filter is one of these four values.
        GamesFilterChip(
            text = stringResource(R.string.games_tab_tx_all),
            selected = state.value.gameTxFilter == GameTransactionFilter.ALL,
            onClick = { viewModel.setGameTxFilter(GameTransactionFilter.ALL) },
            colors = colors
        )
        GamesFilterChip(
            text = stringResource(R.string.games_tab_tx_bets),
            selected = state.value.gameTxFilter == GameTransactionFilter.BETS,
            onClick = { viewModel.setGameTxFilter(GameTransactionFilter.BETS) },
            colors = colors
        )
        GamesFilterChip(
            text = stringResource(R.string.games_tab_tx_wins),
            selected = state.value.gameTxFilter == GameTransactionFilter.WINS,
            onClick = { viewModel.setGameTxFilter(GameTransactionFilter.WINS) },
            colors = colors
        )
        GamesFilterChip(
            text = stringResource(R.string.games_tab_tx_bonuses),
            selected = state.value.gameTxFilter == GameTransactionFilter.BONUSES,
            onClick = { viewModel.setGameTxFilter(GameTransactionFilter.BONUSES) },
            colors = colors
        )
    }
}
