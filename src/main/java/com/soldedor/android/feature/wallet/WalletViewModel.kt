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
import java.math.BigDecimal
import javax.inject.Inject

@HiltViewModel
class WalletViewModel @Inject constructor(
    private val loadBalance: AllItemsLoader,
    private val loadFinancialTransactionHistory: LoadFinancialTransactionHistoryUseCase,
) : ViewModel() {
    private val _state = MutableStateFlow(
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
        _state.update { it.copy(historyExpanded = !it.historyExpanded) }
    }

    fun refresh() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, errorMessage = null, successMessage = null) }

            // Any failure, whether from history or from a single balance, aborts the whole
            // refresh, so no partial totals are ever published.
            val result = runCatching {
                val walletTransactions = loadFinancialTransactionHistory.invoke(limit = WALLET_TX_LIMIT).getOrThrow()
                // Balances are fetched only for assets seen in the latest 200 transactions, so an
                // asset with no recent history adds nothing to either total.
                val assets = walletTransactions.map { it.asset }.distinct()
                val balances = assets.associateWith { asset ->
                    loadBalance(asset = asset).getOrThrow()
                }

                // This filter and the next one are complements, so each fetched balance counts in
                // exactly one of the two totals.
                val totalUsdcValue = balances
                    .filterKeys { isUsdcLike(it) }
                    .values
                    .fold(BigDecimal.ZERO) { acc, value -> acc + value }

                val totalMidValue = balances
                    .filterKeys { !isUsdcLike(it) }
                    .values
                    .fold(BigDecimal.ZERO) { acc, value -> acc + value }

                WalletRefreshResult(
                    usdcBalance = totalUsdcValue,
                    midBalance = totalMidValue,
                    transactions = walletTransactions,
                )
            }

            // On failure the previous balances and transactions stay on screen and only isLoading
            // and errorMessage change.
            _state.update { current ->
                result.fold(
                    onSuccess = {
                        current.copy(
                            isLoading = false,
                            usdcBalance = it.usdcBalance,
                            midBalance = it.midBalance,
                            financialTransactions = it.transactions,
                            errorMessage = null,
                        )
                    },
                    onFailure = { throwable ->
                        current.copy(
                            isLoading = false,
                            errorMessage = throwable.message,
                        )
                    },
                )
            }
        }
    }

    companion object {
        private const val WALLET_TX_LIMIT = 200
    }
}
