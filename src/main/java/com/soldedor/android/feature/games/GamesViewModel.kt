/*
 * Holds the games screen state in one StateFlow. The search text, status filter, game transaction
 * filter and history expansion each change through a single synchronous update. Only
 * refreshGameTransactions does background work: it launches LoadTransactionsJob in viewModelScope
 * and passes this view model. Nothing is loaded at construction, so a caller has to request a
 * refresh.
 */
package com.soldedor.android.feature.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.TransactionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import games.ui.GameTransactionFilter
import games.ui.GamesUiState
import games.ui.LoadTransactionsJob
import games.ui.StatusFilter
import games.ui.copy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GamesViewModel @Inject constructor(
    internal val loadTransactions: TransactionUseCase
) : ViewModel() {

    internal val _state = MutableStateFlow(
        GamesUiState("", StatusFilter.ALL, emptyList(), false, null, GameTransactionFilter.ALL, false)
    )
    val state: StateFlow<GamesUiState> = _state.asStateFlow()

    fun setSearchQuery(query: String) = _state.update { it.copy(searchQuery = query) }
    fun setGameTxFilter(filter: GameTransactionFilter) = _state.update { it.copy(gameTxFilter = filter) }
    fun setStatusFilter(filter: StatusFilter) = _state.update { it.copy(statusFilter = filter) }
    /**
     * The flag is read inside update, so two quick toggles flip it twice instead of both acting on
     * the same old value.
     */
    fun toggleGameHistoryExpanded() = _state.update { it.copy(gameHistoryExpanded = !it.gameHistoryExpanded) }

    fun refreshGameTransactions() {
        // Each call starts a new coroutine and keeps no handle to it, so earlier loads are neither
        // tracked nor cancelled.
        viewModelScope.launch { LoadTransactionsJob(this@GamesViewModel)() }
    }
}
