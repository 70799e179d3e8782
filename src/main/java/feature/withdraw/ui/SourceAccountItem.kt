/*
 * Shows a FeeCard for the selected asset, reading the state's current value on each recomposition.
 */
package feature.withdraw.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

@Composable
fun LazyItemScope.SourceAccountItem(colors: CasinoColors, uiState: State<WithdrawUiState>) {
    FeeCard(uiState.value.selectedAsset, colors)
}
