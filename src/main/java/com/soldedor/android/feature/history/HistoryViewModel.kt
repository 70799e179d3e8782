/*
 * Loads financial transactions and shows them filtered by deposit or withdrawal. refresh runs once
 * from init and launches LoadTransactionsCoroutine with this view model. The full list lives in
 * allTransactions, and applyFilter derives the visible list from it. Changing the filter therefore
 * never reloads, but whoever replaces allTransactions has to call applyFilter for the shown list
 * to follow.
 */
package com.soldedor.android.feature.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LoadFinancialTransactionHistoryUseCase
import app.history.ui.FilterOption
import app.history.ui.HistoryUiState
import app.history.ui.LoadTransactionsCoroutine
import app.model.Transaction
import app.model.TransactionType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryViewModel @Inject constructor(
    internal val loadFinancialTransactionHistory: LoadFinancialTransactionHistoryUseCase
) : ViewModel() {

    internal val _state = MutableStateFlow(HistoryUiState(true, emptyList(), FilterOption.ALL, null))
    val state: StateFlow<HistoryUiState> = _state.asStateFlow()

    /**
     * This starts empty, so choosing a filter before the first load yields an empty list.
     */
    internal var allTransactions: List<Transaction> = emptyList()

    init {
        refresh()
    }

    /**
     * These are two separate updates, so a collector may briefly see the new filter alongside the
     * old list.
     */
    fun setFilter(filter: FilterOption) {
        _state.update { it.copy(filter = filter) }
        applyFilter(filter)
    }

    fun refresh() {
        viewModelScope.launch { LoadTransactionsCoroutine(this@HistoryViewModel)() }
    }

    /**
     * For example, with loaded types DEPOSIT, WITHDRAW, DEPOSIT, the DEPOSITS filter gives the
     * first and third items, WITHDRAWALS gives the second and ALL gives all three. Any type other
     * than these two appears only under ALL.
     */
    internal fun applyFilter(filter: FilterOption) {
        val filtered = when (filter) {
            FilterOption.ALL -> allTransactions
            FilterOption.DEPOSITS -> allTransactions.filter { it.type == TransactionType.DEPOSIT }
            FilterOption.WITHDRAWALS -> allTransactions.filter { it.type == TransactionType.WITHDRAW }
        }
        _state.update { it.copy(transactions = filtered) }
    }
}
