/*
 * Vibrates once for 500 ms when the current result is a win above zero and vibration is enabled.
 * The vibrator is looked up according to the API level, and if no vibrator service is returned,
 * nothing happens.
 */
package app.dice

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import kotlinx.coroutines.coroutineScope

internal suspend fun VibrateOnWinEffect(
    context: Context,
    uiState: State<DiceState>
) = coroutineScope {
    val betResult = uiState.value.result
    if (betResult != null && betResult.isWin &&
        betResult.winAmount > BigDecimal.ZERO &&
        uiState.value.vibrationEnabled) {
        // On Android 12 (S) and later, the default vibrator comes from VibratorManager; older
        // versions get the Vibrator service directly.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vm = ContextCompat.getSystemService(context, VibratorManager::class.java)
            vm?.defaultVibrator
        } else {
            ContextCompat.getSystemService(context, Vibrator::class.java)
        }
        vibrator?.let { v ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                v.vibrate(500)
            }
        }
    }
}
