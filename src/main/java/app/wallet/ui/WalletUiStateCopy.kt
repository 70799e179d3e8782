package app.wallet.ui

import app.model.Asset
import app.model.CurrencyBalance
import app.model.Transaction
import java.math.BigDecimal

/**
 * Copy of a [WalletUiState] with the named fields replaced, built through its constructor, so its
 * null checks run on the new values.
 */
fun WalletUiState.copy(
    isRefreshing: Boolean = this.isRefreshing,
    totalBalanceUsd: BigDecimal? = this.totalBalanceUsd,
    incomingUsd: BigDecimal = this.incomingUsd,
    outgoingUsd: BigDecimal = this.outgoingUsd,
    balanceError: String? = this.balanceError,
    transactionsError: String? = this.transactionsError,
    financialTransactions: List<Transaction> = this.financialTransactions,
    balanceItems: List<CurrencyBalance> = this.balanceItems,
    assetUsdPrice: Map<Asset, BigDecimal> = this.assetUsdPrice,
    selectedFilter: TransactionFilter = this.selectedFilter,
    historyExpanded: Boolean = this.historyExpanded,
): WalletUiState = WalletUiState(
    isRefreshing, totalBalanceUsd, incomingUsd, outgoingUsd, balanceError, transactionsError,
    financialTransactions, balanceItems, assetUsdPrice, selectedFilter, historyExpanded,
)
