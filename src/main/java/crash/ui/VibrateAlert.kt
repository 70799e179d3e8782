/*
 * Gives a short haptic alert for vibration levels 1 and 2 when vibration is enabled, choosing how
 * to find the vibrator and how to call it by Android version.
 */
package crash.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.content.ContextCompat

internal fun vibrateAlert(
    vibrationLevel: Int?,
    vibrationEnabled: Boolean,
    context: Context,
) {
    // Null and every level other than 1 or 2 produce no vibration.
    if (vibrationLevel != 1 && vibrationLevel != 2) {
        return
    }

    if (!vibrationEnabled) {
        return
    }

    // From API 31 the default vibrator comes through VibratorManager; older versions ask for
    // Vibrator directly, and a missing service leaves this null.
    val vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = ContextCompat.getSystemService(context, VibratorManager::class.java)
            vibratorManager?.defaultVibrator
        } else {
            ContextCompat.getSystemService(context, Vibrator::class.java)
        }

    // Both levels give the same 120 ms pulse: a default-amplitude one-shot effect on API 26 and
    // up, and the deprecated duration call below that.
    vibrator?.let { vib ->
        if (vibrationLevel == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationEffect.createOneShot(120, VibrationEffect.DEFAULT_AMPLITUDE))
        } else if (vibrationLevel == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationEffect.createOneShot(120, VibrationEffect.DEFAULT_AMPLITUDE))
        } else if (vibrationLevel == 1) {
            @Suppress("DEPRECATION")
            vib.vibrate(120L)
        } else if (vibrationLevel == 2) {
            // Fallback for older devices
            @Suppress("DEPRECATION")
            vib.vibrate(120L)
        }
    }
}
