/*
 * Suspends until the animatable reaches target, using a 1200 ms tween with no start delay and a
 * cubic ease-out.
 */
package crash.ui

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

suspend fun animateToCoroutine(animatable: Animatable<Float, AnimationVector1D>, target: Float) {
    animatable.animateTo(target, tween(1200, 0, EaseOutCubic));
}
