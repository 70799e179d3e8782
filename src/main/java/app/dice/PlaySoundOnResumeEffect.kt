/*
 * Restarts the player from the beginning only while a roll is in progress and sound is enabled. A
 * null player does nothing.
 */
package app.dice

import android.media.MediaPlayer
import androidx.compose.runtime.State
import kotlinx.coroutines.coroutineScope

internal suspend fun PlaySoundOnResumeEffect(wearPlayer: MediaPlayer?, uiState: State<DiceState>) = coroutineScope {
    if (uiState.value.rolling && uiState.value.soundEnabled) {
        wearPlayer?.seekTo(0)
        wearPlayer?.start()
    }
}
