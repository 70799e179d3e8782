package feature.withdraw.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import theme.CasinoColors

/**
 * Asset selector section showing available balances and allowing asset switching.
 * Uses LazyItemScope for LazyColumn content.
 */
@Composable
private fun LazyItemScope.WithdrawBalanceItem(
    colors: CasinoColors,
    state: State<WithdrawUiState>,
    viewModel: WithdrawViewModel,
) {
    // Reading state.value here recomposes this item on any state change; the handler with code 0
    // is rebuilt on each composition.
    AssetSelector(
        selectedAsset = state.value.selectedAsset,
        balances = state.value.balances,
        onAssetSelected = { WithdrawInputHandler(viewModel, 0)(it) },
        colors = colors,
    )
}
