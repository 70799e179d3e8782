/*
 * Animates a float Animatable to a caller-given target over 1200 ms with cubic ease-out,
 * suspending until it finishes or is cancelled.
 */
package app.dice

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

internal suspend fun animateToTarget(animatable: Animatable<Float, androidx.compose.animation.core.AnimationVector1D>, target: Float) {

    animatable.animateTo(target, animationSpec = tween(1200, easing = EaseOutCubic))

}
