/*
 * Moves a float animatable to a target in four linear legs reaching 40%, 70%, 90% and then all of
 * the distance, each leg slower than the last.
 */
package roulette.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlin.coroutines.cancellation.CancellationException

suspend fun BallBounceAnimation(position: Animatable<Float, AnimationVector1D>, target: Float) {
    try {
        val origin = position.value
        // Stops are fractions of this span from origin, e.g. origin 0 and target 100 give stops at
        // 40, 70, 90 and 100.
        val delta = target - origin
        position.animateTo(origin + delta * 0.4f, tween(2000, easing = LinearEasing))
        position.animateTo(origin + delta * 0.7f, tween(2500, easing = LinearEasing))
        position.animateTo(origin + delta * 0.9f, tween(2500, easing = LinearEasing))
        position.animateTo(target, tween(1500, easing = LinearEasing))
    } catch (e: Exception) {
        // Cancellation is rethrown so the caller's coroutine still ends.
        if (e is CancellationException) throw e
        "Ball animation error: ${e.message}"
        // If any step fails other than by cancellation, jump straight to the target so the ball never rests mid-way.
        position.snapTo(target)
    }
}
