/*
 * Builds the saved-address section by filtering saved addresses to the state's asset. It passes
 * them to showAddressInput with handler objects that are all bound to the same view model.
 */
package feature.withdraw.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import theme.CasinoColors

/**
 * Asset-filtered list of saved addresses.
 * Uses LazyItemScope for LazyColumn content.
 */
@Composable
private fun LazyItemScope.WithdrawItemList(
    colors: CasinoColors,
    state: State<WithdrawUiState>,
    viewModel: WithdrawViewModel,
) {
    val assetTitle = state.value.title()
    val asset = state.value.asset
    // Keeps only entries whose asset equals the state's asset; if none match, an empty list is
    // passed on.
    val filteredAddresses = state.value.savedAddresses.filter { it.asset == state.value.asset }
    
    // The handlers are told apart only by the integer codes 1 to 4, split between
    // WithdrawInputHandler and WithdrawClickAction.
    showAddressInput(
        title = assetTitle,
        address = WithdrawInputHandler(viewModel, 1),
        asset = asset,
        items = filteredAddresses,
        onSelect = WithdrawInputHandler(viewModel, 2),
        onGoto = WithdrawClickAction(viewModel, 3),
        onChange = WithdrawClickAction(viewModel, 4),
        colors = colors
    )
}
