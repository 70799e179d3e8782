/*
 * Waits one second, then fades the alpha to zero over 200 ms, suspending about 1.2 seconds in all.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun fadeOutAnimation(alpha: Animatable<Float, AnimationVector1D>) {
    delay(1000)
    alpha.animateTo(0f, tween(200))
}
