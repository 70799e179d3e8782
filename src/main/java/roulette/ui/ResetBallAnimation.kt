package roulette.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animates the roulette ball spin back to zero over 200 ms.
 */
internal class ResetBallAnimation(
    private val ballAnimation: Animatable<Float, AnimationVector1D>
)
{
    /**
     * Suspends until the reset ends. Another animateTo on this Animatable cancels it.
     */
    suspend operator fun invoke() {
        ballAnimation.animateTo(0f, tween(200))
    }
}
