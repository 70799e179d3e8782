/*
 * When the wins list grows past the stored count, shows its first entry for 3.2 seconds with an
 * optional sound, then stores the new size.
 */
package crash.ui

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import java.math.BigDecimal

suspend fun scoreSoundEffect(
    player: MediaPlayer?,
    uiState: State<CrashUiState>,
    thresholdState: MutableState<Int>,
    latestScore: MutableState<BigDecimal?>,
) {
    if (uiState.value.lastWins.isNotEmpty() && uiState.value.lastWins.size > thresholdState.value) {
        latestScore.value = uiState.value.lastWins.first()
        if (uiState.value.soundEnabled) {
            player?.seekTo(0)
            player?.start()
        }
        delay(3200)
        latestScore.value = null
    }
    // Read after the delay, so wins added while the score is shown are absorbed without another
    // sound.
    thresholdState.value = uiState.value.lastWins.size
}
