package app.history.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import actions.ViewModelAction
import com.soldedor.android.feature.history.HistoryViewModel
import theme.CasinoColors

/**
 * Reads state.value here, so this recomposes whenever the UI state's filters change.
 */
@Composable
private fun HistoryListSection(
    style: CasinoColors,
    state: State<HistoryUiState>,
    viewModel: HistoryViewModel
) {
    // Filter row
    filterRow(state.value.filters, ViewModelAction(viewModel,4), style)
}
