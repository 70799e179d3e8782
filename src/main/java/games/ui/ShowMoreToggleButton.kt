/*
 * A gold toggle label that reads the history expanded flag to choose between "show less" and "show
 * more" with a count of hidden items.
 */
package games.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun RowScope.ShowMoreToggleButton(
    topTransactions: List<out Any>,
    colors: CasinoColors,
    state: State<GamesUiState>
) {
    Text(
        text = if (state.value.gameHistoryExpanded) {
            stringResource(R.string.games_tab_show_less)
        } else {
            // The count assumes five items are already visible: 8 top transactions give 3.
            stringResource(R.string.games_tab_show_more, topTransactions.size - 5)
        },
        color = colors.goldAccent
    )
}
