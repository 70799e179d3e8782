/*
 * Drives the given Animatable to targetValue with a 500 ms EaseOutCubic tween; a newer animateTo
 * on the same Animatable cancels this call.
 */
package roulette.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

class AnimateToTargetEffect(
    private val animatable: Animatable<Float, *>,
    private val targetValue: Float
) {
    suspend operator fun invoke() {
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = tween(
                durationMillis = 500,
                easing = EaseOutCubic
            )
        )
    }
}
