/*
 * Plays feedback for a round's result. A win or blackjack plays the win sound and vibrates, a loss
 * plays only the loss sound, and any other result does nothing. Sound and vibration each check
 * their own flag in the UI state, and a null player or vibrator is skipped.
 */
package blackjack.ui

import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.State
import app.model.BlackjackResult

private fun playHapticSoundEffect(
    state: State<BlackjackUiState>,
    winPlayer: MediaPlayer?,
    lossPlayer: MediaPlayer?,
    vibrator: Vibrator?
) {
    // Returns early when there is no current round or it has no result yet.
    when (state.value.currentRound?.result ?: return) {
        BlackjackResult.Win,
        BlackjackResult.Blackjack -> {
            if (state.value.soundEnabled) {
                // Seeking to 0 first makes a repeated win play from the start.
                winPlayer?.seekTo(0)
                winPlayer?.start()
            }
            if (state.value.vibrationEnabled) {
                vibrator?.let {
                    // The pattern means 0 ms delay, 100 ms on, 50 ms off and 100 ms on, and -1
                    // means it does not repeat.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.vibrate(
                            VibrationEffect.createWaveform(longArrayOf(0, 100, 50, 100), -1)
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        it.vibrate(longArrayOf(0, 100, 50, 100), -1)
                    }
                }
            }
        }

        BlackjackResult.Lose -> {
            if (state.value.soundEnabled) {
                lossPlayer?.seekTo(0)
                lossPlayer?.start()
            }
        }

        else -> Unit
    }
}
