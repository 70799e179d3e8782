/*
 * Renders a horizontally scrolling row of three filter chips for the games list, for StatusFilter
 * ALL, ACTIVE and MAINTENANCE. Each chip compares the statusFilter in the shared uiState with its
 * own value to decide whether it is selected. A tap passes that value to
 * viewModel.setStatusFilter. The row holds no selection of its own, so a tap shows up only after
 * the view model publishes a new GamesUiState.
 */
package games.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import com.soldedor.android.feature.games.GamesViewModel
import theme.CasinoColors

@Composable
internal fun FilterTabsItem(
    uiState: androidx.compose.runtime.State<GamesUiState>,
    colors: CasinoColors,
    viewModel: GamesViewModel
) {
    // horizontalScroll lets the chips run past narrow screens instead of being clipped, and the
    // remembered scroll state keeps the position across recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Arguments are passed by position (label, selected flag, click callback, colors), so
        // their order must match GamesFilterChip's parameter order.
        GamesFilterChip(
            stringResource(id = R.string.games_tab_all),
            uiState.value.statusFilter == StatusFilter.ALL,
            { viewModel.setStatusFilter(StatusFilter.ALL) },
            colors
        )
        GamesFilterChip(
            stringResource(id = R.string.games_tab_active),
            uiState.value.statusFilter == StatusFilter.ACTIVE,
            { viewModel.setStatusFilter(StatusFilter.ACTIVE) },
            colors
        )
        GamesFilterChip(
            stringResource(id = R.string.games_tab_maintenance),
            uiState.value.statusFilter == StatusFilter.MAINTENANCE,
            { viewModel.setStatusFilter(StatusFilter.MAINTENANCE) },
            colors
        )
    }
}
