/*
 * Keeps the wallet screen's state in one flow and starts a refresh when the view model is created.
 * The state begins loading, with both totals at zero, empty lists and map, and the ALL filter.
 * Filter and expand changes are copied straight into the state. Loading is handed to
 * refreshWalletCoroutine, which gets this view model and runs in viewModelScope.
 */
package com.soldedor.android.feature.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.auth.AllItemsLoader
import app.auth.LoadFinancialTransactionHistoryUseCase
import app.wallet.ui.TransactionFilter
import app.wallet.ui.WalletUiState
import app.wallet.ui.copy
import app.wallet.ui.refreshWalletCoroutine
import java.math.BigDecimal
import javax.inject.Inject

@HiltViewModel
class WalletViewModel @Inject constructor(
    internal val loadBalance: AllItemsLoader,
    internal val loadFinancialTransactionHistory: LoadFinancialTransactionHistoryUseCase,
) : ViewModel() {
    internal val _state = MutableStateFlow(
        WalletUiState(
            true,
            null,
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            null,
            null,
            emptyList(),
            emptyList(),
            emptyMap(),
            TransactionFilter.ALL,
            false,
        )
    )
    val state: StateFlow<WalletUiState> = _state.asStateFlow()

    init {
        refresh()
    }

    fun setFilter(filter: TransactionFilter) {
        _state.update { it.copy(selectedFilter = filter) }
    }

    fun toggleHistoryExpanded() {
        // update re-runs the lambda if another writer changed the state meanwhile, so the flip
        // always starts from the latest value.
        _state.update { it.copy(historyExpanded = !it.historyExpanded) }
    }

    /**
     * Balances and history load at the same time; each failure keeps its own message, and the
     * totals are worked out from whatever loaded.
     */
    fun refresh() {
        // Each call launches its own coroutine, and earlier ones are neither awaited nor
        // cancelled.
        viewModelScope.launch { refreshWalletCoroutine(this@WalletViewModel) }
    }
}
