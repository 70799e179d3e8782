/*
 * Shows the current transactions error as a banner list item, reading state at composition.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

internal class StatusMessageItem(
    private val palette: CasinoColors,
    private val state: State<WalletUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Include this item only while transactionsError is non-null, or !! throws.
        ErrorBanner(state.value.transactionsError!!, palette)
    }
}
