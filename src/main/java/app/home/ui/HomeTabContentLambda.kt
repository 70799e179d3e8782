package app.home.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.android.feature.home.HomeViewModel

/**
 * Only converterOp 0 renders HomeTabContent; every other value, negative included, renders
 * HomeDashboardScreen with the same callbacks.
 */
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
    when (converterOp) {
        0 -> {
            // The payload must be a HomeViewModel here; any other type throws ClassCastException
            // during composition.
            HomeTabContent(
                onSlotSpin = onSlotSpin,
                onPlinkoPlay = onPlinkoPlay,
                onDicePlay = onDicePlay,
                onLimboPlay = onLimboPlay,
                onKenoPlay = onKenoPlay,
                onRoulettePlay = onRoulettePlay,
                onCrashPlay = onCrashPlay,
                onBlackjackPlay = onBlackjackPlay,
                onMinesPlay = onMinesPlay,
                paddingValues = paddingValues,
                modifier = modifier,
                viewModel = slotSpinPayload as HomeViewModel
            )
        }

        else -> {
            // Reached for every non-zero converterOp, so the payload must then be a HomeUiState or
            // the cast throws.
            HomeDashboardScreen(
                uiState = slotSpinPayload as HomeUiState,
                onSlotSpin = onSlotSpin,
                onPlinkoPlay = onPlinkoPlay,
                onDicePlay = onDicePlay,
                onLimboPlay = onLimboPlay,
                onKenoPlay = onKenoPlay,
                onRoulettePlay = onRoulettePlay,
                onCrashPlay = onCrashPlay,
                onBlackjackPlay = onBlackjackPlay,
                onMinesPlay = onMinesPlay,
                paddingValues = paddingValues,
                modifier = modifier
            )
        }
    }
}
