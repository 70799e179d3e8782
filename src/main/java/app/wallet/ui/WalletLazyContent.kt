/*
 * Adds the wallet sections to a lazy list in a fixed order: balance summary, stats, quick actions,
 * an asset item, assets header, one row per known asset, a list block, history header, then the
 * transaction area. Values are read from uiState inside each item, so items redraw from that
 * shared state. Tapping a card writes it into selectedTransaction for the caller to act on. The
 * transaction area shows exactly one of loading, error, empty or the cards with an optional
 * footer.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.Asset
import app.model.CurrencyBalance
import app.model.Transaction
import app.wallet.ui.WalletUiState
import theme.CasinoColors
import com.soldedor.android.feature.wallet.WalletViewModel
import java.math.BigDecimal

internal fun LazyListScope.WalletLazyContent(
    transactions: List<Transaction>,
    currencies: List<Transaction>,
    showLoadMore: Boolean,
    theme: CasinoColors,
    uiState: State<WalletUiState>,
    onRefresh: () -> Unit,
    onSelectCurrency: () -> Unit,
    onSelectTransaction: () -> Unit,
    onFilter: () -> Unit,
    viewModel: WalletViewModel,
    selectedTransaction: MutableState<Transaction?>
) {
    item {
        // A missing total balance is shown as zero rather than left blank.
        BalanceSummaryCard(uiState.value.isRefreshing, uiState.value.totalBalanceUsd ?: BigDecimal.ZERO, uiState.value.balanceError, theme)
    }

    item {
        StatsRow(uiState.value.incomingUsd, uiState.value.outgoingUsd, uiState.value.isRefreshing)
    }

    item {
        WalletQuickActionsRow(onRefresh, onSelectCurrency, onSelectTransaction, theme)
    }

    item {
        WalletAssetItem(theme, onFilter)
    }

    item {
        WalletAssetsHeader(theme)
    }

    // Keys pair name with network so one asset on two networks stays distinct, since duplicate
    // keys throw in a lazy list. An asset without a balance item shows a zero balance.
    items(
        items = Asset.all(),
        key = { asset -> "asset_${asset.name}_${asset.network}" },
        contentType = { "db" }
    ) { asset ->
        val balance = uiState.value.balanceItems.firstOrNull { it.currency == asset }
        val isRefreshing = uiState.value.isRefreshing
        WalletAssetRow(
            asset = asset,
            balance = balance ?: CurrencyBalance(asset, BigDecimal.ZERO, BigDecimal.ZERO, null, null),
            isLoading = isRefreshing,
            colors = theme
        )
    }

    item {
        WalletListContent(theme, uiState, viewModel)
    }

    item {
        WalletHistoryHeader(theme, transactions)
    }

    // The loader wins only while the list is empty and no error is set, so cached transactions
    // stay visible during a refresh; an error likewise replaces only an empty list.
    if (uiState.value.isRefreshing && transactions.isEmpty() && uiState.value.transactionsError == null) {
        item {
            LoadingIndicatorItem(theme)(this)
        }
    } else if (uiState.value.transactionsError != null && transactions.isEmpty()) {
        item {
            StatusMessageItem(theme, uiState)(this)
        }
    } else if (transactions.isEmpty()) {
        item {
            SectionHeaderItem(theme)(this)
        }
    } else {
        // Cards are drawn from currencies while the emptiness checks above read transactions; keys
        // use the transaction id, so ids must be unique within currencies.
        items(
            items = currencies,
            key = { transaction -> transaction.id },
            contentType = { "action" }
        ) { transaction ->
            WalletTransactionCard(
                tx = transaction,
                colors = theme,
                onClick = { selectedTransaction.value = transaction }
            )
        }

        // The footer sits only in this non-empty branch, so showLoadMore has no effect while
        // loading, on error or when empty.
        if (showLoadMore) {
            item {
                WalletTransactionsFooter(viewModel, transactions, theme, uiState)
            }
        }
    }
}
