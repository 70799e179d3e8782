package app.wallet.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.model.Transaction
import com.soldedor.android.R
import com.soldedor.android.feature.wallet.WalletViewModel
import theme.CasinoColors

/**
 * Title of the history section, with the number of transactions the selected filter keeps.
 */
@Composable
fun LazyItemScope.WalletHistoryHeader(theme: CasinoColors, transactions: List<Transaction>) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "📋 " + stringResource(R.string.wallet_history_title),
            color = theme.textPrimary,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(Modifier.weight(1f))
        // The count is left out while the list is empty; the empty card says so instead.
        if (transactions.isNotEmpty()) {
            Text(
                text = transactions.size.toString(),
                color = theme.textMuted,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Expands or collapses the history. transactions is the whole filtered list, so the label can
 * count the rows still hidden.
 */
@Composable
fun LazyItemScope.WalletTransactionsFooter(
    viewModel: WalletViewModel,
    transactions: List<Transaction>,
    theme: CasinoColors,
    uiState: State<WalletUiState>
) {
    // Action 1 toggles historyExpanded.
    TextButton(onClick = WalletActionCallback(viewModel, 1), modifier = Modifier.fillMaxWidth()) {
        ToggleHistoryLabel(transactions, theme, uiState)(this)
    }
}
