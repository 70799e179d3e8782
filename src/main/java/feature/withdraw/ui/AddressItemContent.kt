package feature.withdraw.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

/**
 * Network info row showing selected asset's network.
 * Uses LazyItemScope for LazyColumn content.
 */
@Composable
private fun LazyItemScope.AddressItemContent(
    colors: CasinoColors,
    state: State<WithdrawUiState>,
) {
    // Only the asset is passed on; the other state fields are ignored here.
    NetworkInfoRow(state.value.selectedAsset, colors)
}
