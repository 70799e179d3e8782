/*
 * Animates one float Animatable to a fixed target over 500 ms with cubic ease-out, suspending the
 * caller until the animation ends or is cancelled.
 */
package roulette.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

class AnimateOffsetEffect(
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
