/*
 * Plays one countdown tick of vibration and sound while a crash round is running, then suspends
 * the caller for half a second. If the countdown value is zero or less, or the round is in any
 * other status, nothing plays and there is no delay. The countdown state is only read, never
 * changed.
 */
package crash.ui

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.model.CrashRoundStatus
import kotlinx.coroutines.delay

private suspend fun CountdownFeedback(
    status: CrashRoundStatus,
    vibrationEnabled: Boolean,
    context: Context,
    soundEnabled: Boolean,
    player: MediaPlayer?,
    countdownState: MutableState<Int>
) {
    if (countdownState.value > 0 && status == CrashRoundStatus.Running) {
        if (vibrationEnabled) {
            // API 31 and later get the vibrator through VibratorManager, and older releases ask
            // for Vibrator directly. Either lookup may give null, which skips vibration.
            val vibrator = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                    ContextCompat.getSystemService(context, VibratorManager::class.java)?.defaultVibrator
                else ->
                    @Suppress("DEPRECATION") ContextCompat.getSystemService(context, Vibrator::class.java)
            }
            vibrator?.apply {
                // Waveform timings in milliseconds: no wait, buzz 100, pause 50, buzz 100. The -1
                // means the pattern does not repeat.
                val pattern = longArrayOf(0, 100, 50, 100)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(VibrationEffect.createWaveform(pattern, -1))
                } else {
                    @Suppress("DEPRECATION") vibrate(pattern, -1)
                }
            }
        }
        if (soundEnabled && player != null) {
            // Rewinding first makes the clip replay from its start on every tick, even if the last
            // play had not finished.
            player.seekTo(0)
            player.start()
        }
        delay(500)
    }
}
