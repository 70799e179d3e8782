package games.ui

import app.model.Transaction

/**
 * Copy of a [GamesUiState] with the named fields replaced, built through its constructor, so its
 * null checks run on the new values.
 */
fun GamesUiState.copy(
    searchQuery: String = this.searchQuery,
    statusFilter: StatusFilter = this.statusFilter,
    gameTransactions: List<Transaction> = this.gameTransactions,
    gameTransactionsLoading: Boolean = this.gameTransactionsLoading,
    gameTransactionsError: String? = this.gameTransactionsError,
    gameTxFilter: GameTransactionFilter = this.gameTxFilter,
    gameHistoryExpanded: Boolean = this.gameHistoryExpanded,
): GamesUiState = GamesUiState(
    searchQuery, statusFilter, gameTransactions, gameTransactionsLoading, gameTransactionsError,
    gameTxFilter, gameHistoryExpanded,
)
