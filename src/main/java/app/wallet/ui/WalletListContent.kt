/*
 * Shows the wallet filter chips, marking the filter held in the UI state as selected and passing
 * each chip tap to viewModel.setFilter.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.wallet.WalletViewModel
import theme.CasinoColors

@Composable
fun LazyItemScope.WalletListContent(state: CasinoColors, uiState: State<WalletUiState>, viewModel: WalletViewModel) {
    FilterChipRow(
        selectedFilter = uiState.value.selectedFilter,
        onSelect = { viewModel.setFilter(it) },
        colors = state,
    )
}
