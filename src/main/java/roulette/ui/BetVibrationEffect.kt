/*
 * Reads the roulette state once per run and, for a large win, triggers the device vibrator,
 * choosing the vibrator and vibration APIs by Android version.
 */
package roulette.ui

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import games.ui.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal

/**
 * Vibrates when vibration is enabled and the win is at least ten times the total bet.
 */
class BetVibrationEffect(
    private val context: Context,
    private val state: State<RouletteUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.value.winAmount > BigDecimal.ZERO && state.value.vibrationEnabled) {
            val totalBet = state.value.totalBet
            // A totalBet of 5 with a win of 50 vibrates, while a win of 49.99 does not. A zero
            // stake skips vibration. BigDecimal comparison ignores scale, so 50.00 equals 50.
            if (totalBet > BigDecimal.ZERO && state.value.winAmount >= totalBet.multiply(BigDecimal("10"))) {
                // From API 31 the vibrator comes from VibratorManager, and on earlier versions
                // from the Vibrator service directly. Either may be null, and then nothing
                // happens.
                val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ContextCompat.getSystemService(context, VibratorManager::class.java)
                        ?.defaultVibrator
                } else {
                    @Suppress("DEPRECATION")
                    ContextCompat.getSystemService(context, Vibrator::class.java)
                }
                vibrator?.let {
                    // VibrationEffect exists from API 26, so older devices get a fixed 1000 ms
                    // vibration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.vibrate(NotificationHelper.defaultVibrationEffect())
                    } else {
                        @Suppress("DEPRECATION")
                        it.vibrate(1000L)
                    }
                }
            }
        }
    }
}
