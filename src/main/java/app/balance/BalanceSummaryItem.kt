package app.balance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

// Lazy list item: balance summary card, shown as loading only while there are no assets yet
class BalanceSummaryItem(
    private val colors: CasinoColors,
    private val state: State<BalanceUiState>
) {
    /**
     * Loading shows only while no assets exist yet, so a refresh with assets present keeps the
     * current total visible.
     */
    @Composable
    operator fun LazyItemScope.invoke() = BalanceSummaryCard(state.value.totalUsd, state.value.loading && state.value.items.isEmpty(), colors)
}
