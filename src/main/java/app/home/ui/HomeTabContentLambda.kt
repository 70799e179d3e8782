/*
 * Picks one of two home composables by an integer selector and hands it the same nine click
 * callbacks, padding and modifier. The last argument carries the screen's data source, and the
 * type it must have depends on the selector.
 */
package app.home.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.android.feature.home.HomeViewModel

@Composable
fun HomeTabContentLambda(
    converterOp: Int,
    onSlotSpin: () -> Unit,
    onPlinkoPlay: () -> Unit,
    onDicePlay: () -> Unit,
    onLimboPlay: () -> Unit,
    onKenoPlay: () -> Unit,
    onRoulettePlay: () -> Unit,
    onCrashPlay: () -> Unit,
    onBlackjackPlay: () -> Unit,
    onMinesPlay: () -> Unit,
    paddingValues: PaddingValues,
    modifier: Modifier,
    slotSpinPayload: Any // HomeViewModel when converterOp is 0, HomeUiState otherwise
) {
    // Any value other than 0, including negatives, selects the dashboard branch.
    when (converterOp) {
        0 -> {
            // Callbacks are matched by position, not by name: onSlotSpin becomes onOpenBalance and
            // onMinesPlay becomes onOpenMiner. The cast throws ClassCastException unless the
            // payload is a HomeViewModel.
            HomeTabContent(
                onOpenBalance = onSlotSpin,
                onOpenDeposit = onPlinkoPlay,
                onOpenWithdraw = onDicePlay,
                onOpenRoulette = onLimboPlay,
                onOpenSlots = onKenoPlay,
                onOpenCrash = onRoulettePlay,
                onOpenBlackjack = onCrashPlay,
                onOpenDice = onBlackjackPlay,
                onOpenMiner = onMinesPlay,
                contentPadding = paddingValues,
                modifier = modifier,
                viewModel = slotSpinPayload as HomeViewModel
            )
        }

        else -> {
            // Here the payload must be a HomeUiState, or the cast throws.
            HomeDashboardScreen(
                uiState = slotSpinPayload as HomeUiState,
                onOpenBalance = onSlotSpin,
                onOpenDeposit = onPlinkoPlay,
                onOpenWithdraw = onDicePlay,
                onOpenRoulette = onLimboPlay,
                onOpenSlots = onKenoPlay,
                onOpenCrash = onRoulettePlay,
                onOpenBlackjack = onCrashPlay,
                onOpenDice = onBlackjackPlay,
                onOpenMiner = onMinesPlay,
                contentPadding = paddingValues,
                modifier = modifier
            )
        }
    }
}
