/*
 * Renders the gold, semibold label of the history toggle, switching its text with the expanded
 * flag in state.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

internal class ToggleHistoryLabel(
    private val items: List<Any>,
    private val palette: CasinoColors,
    private val state: State<WalletUiState>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Collapsed text gets items.size minus 3 as its argument, e.g. 8 items gives 5; expanded
        // shows the show-less string with no argument.
        Text(
            text = if (state.value.historyExpanded) stringResource(R.string.wallet_show_less) else stringResource(
                R.string.wallet_show_more,
                items.size - 3
            ),
            color = palette.goldAccent,
            fontWeight = FontWeight.SemiBold
        )
    }
}
