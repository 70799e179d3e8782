package app.history.ui

import app.model.Transaction

/**
 * State of the transaction history screen: the transactions the filter lets through, the filter,
 * and the last load's error.
 */
data class HistoryUiState(
    val isLoading: Boolean,
    val transactions: List<Transaction>,
    val filter: FilterOption,
    val error: String?,
)
