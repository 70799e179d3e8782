/*
 * Drives two animatables from the server-synced clock. The scale value follows an exponential
 * multiplier, and the cap value follows the same multiplier clipped at 3.6. The stop, running and
 * end-time states are read again on each pass, so the loop ends as soon as any of them changes.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.exp

suspend fun CoroutineScope.MultiplierAnimator(
    capAnimatable: Animatable<Float, *>,
    scaleAnimatable: Animatable<Float, *>,
    isStopped: State<Boolean>,
    isRunning: State<Boolean>,
    endTimeMillis: State<Long?>,
    serverTimeOffset: State<Long>,
) {
    if (isStopped.value) return
    // If the round isn't running or has no reference time, both values reset to 1 and the function
    // returns.
    if (!isRunning.value || endTimeMillis.value == null) {
        capAnimatable.snapTo(1.0f)
        scaleAnimatable.snapTo(1.0f)
        return
    }
    while (true) {
        val endTime = endTimeMillis.value
        if (!isStopped.value) {
            if (!isRunning.value || endTime == null) break
            val now = System.currentTimeMillis() + serverTimeOffset.value
            // This is the number of seconds since endTime on the server's clock; at 10 s the
            // multiplier is exp(0.7), about 2.01.
            val elapsed = (now - endTime) / 1000.0
            // Multiplier grows exponentially with the elapsed round time
            var m = if (elapsed > 0.0) exp(0.07 * elapsed).toFloat() else 1.0f
            // animateTo suspends until its 30 ms tween finishes, so the scale and cap animations
            // run one after the other within each pass.
            scaleAnimatable.animateTo(m, tween(durationMillis = 30, easing = LinearEasing))
            // At 20 s exp(1.4) is about 4.06, so scale shows 4.06 while cap stays at 3.6.
            m = if (m >= 3.6f) 3.6f else m
            capAnimatable.animateTo(m, tween(durationMillis = 30, easing = LinearEasing))
            delay(30)
        } else break
    }
}
