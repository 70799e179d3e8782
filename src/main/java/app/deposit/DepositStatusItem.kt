package app.deposit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

class DepositStatusItem(
    val colors: CasinoColors,
    val uiState: State<DepositUiState>,
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        // Reading the network here recomposes the card when it changes.
        instructionsCard(uiState.value.network, colors)
    }
}
