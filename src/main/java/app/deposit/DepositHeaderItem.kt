/*
 * Draws the network info row for the asset in the observed deposit UI state, recomposing when that
 * state changes.
 */
package app.deposit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

class DepositHeaderItem(
    private val colors: CasinoColors,
    private val state: State<DepositUiState>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        NetworkInfoRow(state.value.asset, colors)
    }
}
