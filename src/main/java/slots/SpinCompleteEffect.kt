package slots

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.ReelSymbol
import com.soldedor.android.feature.slots.SlotViewModel
import java.math.BigDecimal
import kotlinx.coroutines.delay

suspend fun SpinCompleteEffect(
    pausablePlayer: MediaPlayer?,
    viewModel: SlotViewModel,
    sevenSound: MediaPlayer?,
    fallbackSound: MediaPlayer?,
    slotStates: MutableState<List<ReelAnimationState>>,
    uiState: State<SlotUiState>
) {
    // Wait for the third reel
    delay(1600)

    // Mark the third reel as stopped
    val newList = slotStates.value.toMutableList()
    newList[2] = ReelAnimationState(false)
    slotStates.value = newList

    // Stop spinning sound
    if (uiState.value.soundEnabled) {
        // Pause keeps the player ready to resume; after stop, MediaPlayer needs prepare before
        // start.
        pausablePlayer?.pause() // Stop the pausable player
    }

    delay(300)

    // Update UI with result
    viewModel.onSpinComplete()

    // Play win sound if there was a win
    if (uiState.value.soundEnabled) {
        val result = viewModel.state.value.lastResult
        if (result != null && result.totalWin > BigDecimal.ZERO) {
            // Only a win line made entirely of Sevens picks sevenSound; zero wins play nothing.
            val isBigWin = result.winLines.any { winLine ->
                winLine.symbols.all { it == ReelSymbol.Seven }
            }
            val soundToPlay = if (isBigWin) sevenSound else fallbackSound
            // A null player plays nothing.
            soundToPlay?.start()
        }
    }
}
