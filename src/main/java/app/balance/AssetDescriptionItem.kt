package app.balance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

// Lazy list item: error card for the current error message
class AssetDescriptionItem(
    private val colors: CasinoColors,
    private val state: State<BalanceUiState>
) {
    /**
     * Precondition: error must be non-null whenever this item is composed, or the !!
     * throws.
     */
    @Composable
    operator fun LazyItemScope.invoke() =
        ErrorCard(state.value.error!!, colors)
}
