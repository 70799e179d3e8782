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
        // Reading the asset here recomposes the card when it changes.
        InstructionsCard(uiState.value.asset, colors)
    }
}
