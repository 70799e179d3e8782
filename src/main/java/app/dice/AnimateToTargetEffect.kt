/*
 * Suspends while animating the given float to any target over 1200 ms, easing out cubically so
 * motion slows near the end.
 */
package app.dice

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

suspend fun animateToTargetEffect(animatable: Animatable<Float, AnimationVector1D>, target: Float) {
    animatable.animateTo(target, tween(durationMillis = 1200, easing = EaseOutCubic))
}
