/*
 * Plays feedback for the latest tap result: a sound picked by speed rating and, for rewarded taps,
 * a vibration that gets longer with a better rating. A null player or vibrator is skipped.
 */
package app.miner.ui

import android.media.MediaPlayer
import android.os.Build
import android.os.Vibrator
import androidx.compose.runtime.State
import games.ui.NotificationHelper

@Suppress("FunctionName")
internal class FeedbackEffects(
    private val primaryPlayer: MediaPlayer?,
    private val secondaryPlayer: MediaPlayer?,
    private val vibrator: Vibrator?,
    private val uiState: State<MinerUiState>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = uiState.value.lastTapResult ?: return 

        // Звук
        if (uiState.value.soundEnabled) {
            // PERFECT uses the primary player; every other rating uses the secondary one.
            val player = if (result.speedRating == SpeedRating.PERFECT) primaryPlayer else secondaryPlayer
            // A player already playing is rewound to the start rather than started again.
            player?.run { if (isPlaying) seekTo(0) else start() }
        }

        // Вибрация
        if (uiState.value.vibrationEnabled && result.finalReward > 0) {
            vibrator?.let { v ->
                val key = result.speedRating
                // PERFECT vibrates 200 ms, GREAT 150 ms, any other rating 100 ms.
                val duration = when (key) {
                    SpeedRating.PERFECT -> 200L
                    SpeedRating.GREAT -> 150L
                    else -> 100L
                }
                // API 26 and up take a VibrationEffect; older releases use the deprecated
                // millisecond overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(NotificationHelper.createVibrationEffect(duration))
                } else {
                    @Suppress("DEPRECATION")
                    v.vibrate(duration)
                }
            }
        }
    }
}
