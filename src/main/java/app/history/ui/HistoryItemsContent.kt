/*
 * Adds one lazy-list item per transaction, each drawn as a card.
 */
package app.history.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.model.Transaction
import theme.CasinoColors

// Transaction entries
private fun LazyListScope.transactionItems(transactions: List<Transaction>, style: CasinoColors) {
    // Keys come from transaction ids, so duplicate ids make Compose throw.
    items(
        transactions,
        key = entryGetter
    ) { transaction ->
        TransactionCard(transaction, style)
    }
}
