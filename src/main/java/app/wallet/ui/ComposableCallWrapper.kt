/*
 * Wraps a transaction, a color set and a content callback as a composable lambda that renders
 * TransactionDetailDialog when mode is 0 and WalletTransactionCard for any other mode.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import app.model.Transaction
import theme.CasinoColors

class ComposableCallWrapper(
    private val transaction: Transaction,
    private val colors: CasinoColors,
    private val content: () -> Unit,
    private val changedFlags: Int,
    private val mode: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (mode == 0) {
            TransactionDetailDialog(transaction, colors, content)
        } else {
            WalletTransactionCard(transaction, colors, content)
        }
    }
}
