/*
 * Shows the roulette bet button along the bottom of the screen. Reading uiState through a delegate
 * inside invoke makes the panel recompose on each state change. The button's enabled state, total
 * and currency all come from that one state snapshot.
 */
package roulette.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.actions.ActionLambda
import com.soldedor.android.feature.roulette.RouletteViewModel
import theme.CasinoColors

internal class BetPanelContent(
    private val colors: CasinoColors,
    private val padding: PaddingValues,
    private val uiState: State<RouletteUiState>,
    private val onBetClick: () -> Unit,
    private val viewModel: RouletteViewModel,
)
{
    @Composable
    operator fun invoke() {
        val state by uiState
        // Placing is allowed only with at least one selected bet and no spin running, so a running
        // spin disables it even when bets exist.
        val canPlace = state.selectedBets.isNotEmpty() && !state.isSpinning
        // The bottom padding is 12 dp plus the outer bottom inset, so an inset of 24 dp gives 36
        // dp.
        showSpinButton(
            onBet = ActionLambda(16, onBetClick, viewModel),
            canPlace = canPlace,
            isSpinning = state.isSpinning,
            totalBet = state.totalBet(),
            currency = state.currency,
            colors = colors,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .padding(bottom = padding.calculateBottomPadding())
        )
    }
}
