/*
 * Lays out one reel column per reel across a padded, full-width, evenly spaced row, handing each
 * to showReelColumn.
 */
package slots

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.SlotSpinResult
import theme.CasinoColors

@Composable
internal fun SlotMachineCardLambda(reels: List<List<String>>, reelLabels: List<List<String>>?, winStates: List<ReelAnimationState>, showHints: Boolean, hintData: SlotSpinResult?, state: CasinoColors) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        reels.forEachIndexed { reelIndex, symbols ->
            val labels = reelLabels?.getOrNull(reelIndex) ?: symbols
            val reelState = winStates.getOrNull(reelIndex)
            // A reel with no matching animation state counts as not spinning.
            val isSpinning = reelState?.isSpinning ?: false
            // Every reel gets the same hint flag: hints must be on and the result must hold a win
            // line.
            val hasHints = showHints && hintData?.winLines?.isNotEmpty() == true
            showReelColumn(symbols, labels, isSpinning, hasHints, state)
        }
    }
}
