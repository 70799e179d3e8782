package roulette.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animates the roulette wheel spin back to zero over 200 ms.
 */
internal class ResetWheelAnimation(
    private val wheelAnimation: Animatable<Float, AnimationVector1D>
)
{
    /**
     * Suspends until the reset ends. Another animateTo on this Animatable cancels it.
     */
    suspend operator fun invoke() {
        wheelAnimation.animateTo(0f, tween(200))
    }
}
