/*
 * A click callback that picks one view model action by a fixed index.
 */
package games.ui

import com.soldedor.android.feature.games.GamesViewModel

class TxFilterClickHandler(
    private val viewModel: GamesViewModel,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Indices 0 to 3 set the transaction filter, 4 toggles history expansion and 5 to 7 set
        // the status filter; any other index, such as 9 or -1, refreshes the transactions.
        when (actionIndex) {
            0 -> viewModel.setGameTxFilter(GameTransactionFilter.ALL)
            1 -> viewModel.setGameTxFilter(GameTransactionFilter.BETS)
            2 -> viewModel.setGameTxFilter(GameTransactionFilter.WINS)
            3 -> viewModel.setGameTxFilter(GameTransactionFilter.BONUSES)
            4 -> viewModel.toggleGameHistoryExpanded()
            5 -> viewModel.setStatusFilter(StatusFilter.ALL)
            6 -> viewModel.setStatusFilter(StatusFilter.ACTIVE)
            7 -> viewModel.setStatusFilter(StatusFilter.MAINTENANCE)
            else -> viewModel.refreshGameTransactions()
        }
    }
}
