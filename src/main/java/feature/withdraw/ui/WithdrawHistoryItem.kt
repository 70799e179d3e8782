/*
 * Places the withdraw history section in a lazy list and feeds it the loading flag, error, loaded
 * items and total count from the shared UI state; load-more requests go to the view model as
 * LoadMore events.
 */
package feature.withdraw.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import theme.CasinoColors

@Composable
private fun LazyItemScope.showWithdrawHistoryItem(
    colors: CasinoColors,
    state: State<WithdrawUiState>,
    viewModel: WithdrawViewModel,
    expanded: MutableState<Boolean>,
) {
    // The remembered toggle lambda keeps one instance across recompositions and only writes the
    // caller-owned expanded state, which this item itself never reads.
    showWithdrawHistorySection(
        loading = state.value.historyLoading,
        error = state.value.historyError,
        items = state.value.historyItems,
        totalCount = state.value.historyTotal,
        onLoadMore = { viewModel.onEvent(WithdrawEvent.LoadMore) },
        onToggle = remember { { value: Boolean -> expanded.value = value } },
        colors = colors,
    )
}
