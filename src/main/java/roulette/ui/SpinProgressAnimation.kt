/*
 * Drives a spin Animatable to a target in two stages, taking 23 s in total. Each animateTo
 * suspends until it finishes, so the second stage starts only after the first. Cancelling the
 * caller stops the spin at its current value.
 */
package roulette.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal class SpinProgressAnimation(
    private val spinAnimation: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float
) {
    // Linear run-up to 40% of the target, then a long ease-out to the target itself.
    suspend operator fun invoke() {
        // This stage starts from the Animatable's current value; with a target of 3600 it moves to
        // 1440 over 3000 ms.
        spinAnimation.animateTo(
            targetValue * 0.4f,
            animationSpec = tween(3000,0,LinearEasing))
        spinAnimation.animateTo(
            targetValue,
            animationSpec = tween(20000,0,EaseOutCubic))

    }
}
