/*
 * Shows the current error in an error card and throws if state.value.error is null.
 */
package app.history.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

@Composable
private fun HistoryTitleItem(style: CasinoColors, state: State<HistoryUiState>) {

    // Error message
    ErrorCard(state.value.error!!, style)
}
