/*
 * Runs a spin sequence as a suspend callback, and does nothing unless the state says spinning. It
 * plays the first sound, waits 600 ms, then plays the second. Next it swaps in three fresh reel
 * states and launches three more effects on the given scope. Sound is checked against current
 * state each time, so toggling it during the wait takes effect.
 */
package slots

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReelSpinEffect(
    private val playerOne: MediaPlayer?,
    private val playerTwo: MediaPlayer?,
    private val slotState: State<SlotUiState>,
    private val reelItems: MutableState<List<ReelAnimationState>>,
    private val viewModel: SlotViewModel,
    private val playerThree: MediaPlayer?,
    private val playerFour: MediaPlayer?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!slotState.value.isSpinning) return
        if (slotState.value.soundEnabled) {
            // Rewinding first makes a reused player start from the beginning.
            playerOne?.seekTo(0)
            playerOne?.start()
        }
        delay(600)
        if (slotState.value.soundEnabled) {
            playerTwo?.seekTo(0)
            playerTwo?.start()
        }
        reelItems.value =
            List(3) {
                ReelAnimationState(true)
            }
        // Launch returns at once, so invoke finishes without waiting for these coroutines.
        scope.launch {
                FirstReelResetEffect(
                    reelItems,
                )
        }
        scope.launch {
                SecondReelResetEffect(
                    reelItems,
                )
        }
        scope.launch {
                SpinCompleteEffect(
                    playerTwo,
                    viewModel,
                    playerThree,
                    playerFour,
                    reelItems,
                    slotState,
                )
        }
    }
}
