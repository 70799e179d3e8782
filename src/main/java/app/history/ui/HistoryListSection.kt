package app.history.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.history.HistoryViewModel
import theme.CasinoColors

/**
 * Reads state.value here, so this recomposes whenever the UI state's filter changes.
 */
@Composable
private fun HistoryListSection(
    style: CasinoColors,
    state: State<HistoryUiState>,
    viewModel: HistoryViewModel
) {
    // Filter row
    FilterRow(state.value.filter, viewModel::setFilter, style)
}
