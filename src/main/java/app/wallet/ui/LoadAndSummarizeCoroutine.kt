/*
 * Loads balance and history concurrently, derives USD totals and in/out flows from them, and
 * writes results and errors into the view model's state in one update; either load can fail
 * without blocking the other's data.
 */
package app.wallet.ui

import app.model.TransactionType
import com.soldedor.android.feature.wallet.WalletViewModel
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.loadAndSummarizeCoroutine(viewModel: WalletViewModel) {
    // Both loads start before either is awaited, so they run at the same time.
    val balanceDeferred = async { loadBalanceCoroutine(viewModel) }
    val historyDeferred = async { loadHistoryCoroutine(viewModel) }

    val balanceResult = balanceDeferred.await()
    val balanceSnapshot = balanceResult.getOrNull()

    val financialTransactionsResult = historyDeferred.await()
    // A failed history load becomes an empty list, not an exception.
    val allTransactions = financialTransactionsResult.getOrNull().orEmpty()
    val transactions = allTransactions.sortedByDescending { it.timestamp }

    // Assets without a price map to zero, so their transactions add nothing to the USD flows.
    val priceByAsset = balanceSnapshot?.items?.associate { it.currency to (it.priceUsd ?: BigDecimal.ZERO) }.orEmpty()

    // A reported total wins; otherwise fiat values are summed with missing ones as zero; with no
    // snapshot the total stays null.
    val totalUsd = balanceSnapshot?.totalUsd
        ?: balanceSnapshot?.items?.fold(BigDecimal.ZERO) { acc, item ->
            acc + (item.fiatValue ?: BigDecimal.ZERO)
        }

    val incomingUsd = transactions
        .filter { it.type == TransactionType.DEPOSIT }
        .fold(BigDecimal.ZERO) { acc, transaction ->
            val price = priceByAsset[transaction.asset] ?: BigDecimal.ZERO
            acc + transaction.amount.multiply(price)
        }

    val outgoingUsd = transactions
        .filter { it.type == TransactionType.WITHDRAW }
        .fold(BigDecimal.ZERO) { acc, transaction ->
            val price = priceByAsset[transaction.asset] ?: BigDecimal.ZERO
            // abs() makes withdrawals count positively whether stored signed or not, e.g. amount
            // -2 at price 3 adds 6.
            acc + transaction.amount.abs().multiply(price)
        }

    viewModel._state.update {
        it.copy(
            isRefreshing = false,
            balanceError = balanceResult.exceptionOrNull()?.message,
            transactionsError = financialTransactionsResult.exceptionOrNull()?.message,
            totalBalanceUsd = totalUsd,
            incomingUsd = incomingUsd,
            outgoingUsd = outgoingUsd,
            financialTransactions = transactions,
            balanceItems = balanceSnapshot?.items.orEmpty(),
            assetUsdPrice = priceByAsset
        )
    }
}
