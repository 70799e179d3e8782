/*
 * Pulses the scale up to 1.1 in 200 ms, then back to 1 in 300 ms.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun pulseAnimation(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(1.1f, tween(200))
    scale.animateTo(1f, tween(300))
}
