/*
 * Renders the empty-state content, passing the colour scheme through unchanged.
 */
package app.history.ui

import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
private fun HistoryDividerItem(style: CasinoColors) {
    EmptyState(style)
}
