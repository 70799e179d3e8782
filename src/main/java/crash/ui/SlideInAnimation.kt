/*
 * Moves the animatable to the given target over 1.2 seconds with ease-out cubic easing, suspending
 * until it arrives.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

suspend fun slideInAnimation(
    scale: Animatable<Float, AnimationVector1D>,
    targetValue: Float,
) {
    scale.animateTo(targetValue, tween(1200, easing = EaseOutCubic))
}
