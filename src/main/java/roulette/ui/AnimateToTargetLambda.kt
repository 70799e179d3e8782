/*
 * Suspends while the given float Animatable moves to its fixed target over 700 milliseconds with a
 * cubic ease-out, and returns once that animation ends.
 */
package roulette.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

internal class AnimateToTargetLambda(
    private val animatable: Animatable<Float, *>,
    private val targetValue: Float,
) {
    suspend operator fun invoke() {
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = tween(700, easing = EaseOutCubic)
        )
    }
}
