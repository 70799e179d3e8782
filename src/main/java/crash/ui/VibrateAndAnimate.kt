/*
 * Optionally vibrates the device for 250 ms, then starts two animations in the receiver scope. The
 * function returns at once and does not wait for either animation to finish.
 */
package crash.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.content.ContextCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.VibrateAndAnimate(
    vibrateEnabled: Boolean,
    context: Context,
    shakeAnimatable: Animatable<Float, AnimationVector1D>,
    pulseAnimatable: Animatable<Float, AnimationVector1D>,
) {
    if (vibrateEnabled) {
        // On API 31 and above the default vibrator comes from VibratorManager, and older versions
        // use the Vibrator service directly. A null result skips vibration.
        val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.getSystemService(context, VibratorManager::class.java)?.defaultVibrator
        } else {
            ContextCompat.getSystemService(context, Vibrator::class.java)
        }
        if (vibrator != null) {
            // API 26 and above uses a one-shot VibrationEffect at default amplitude, and older
            // versions fall back to the duration-only overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(250)
            }
        }
    }
    // Both animations are launched as separate children of the scope, so they run in parallel and
    // are cancelled along with it.
    launch { ScaleUpAnimation(shakeAnimatable)(this) }
    launch { FadeOutAnimation(pulseAnimatable)(this) }
}
