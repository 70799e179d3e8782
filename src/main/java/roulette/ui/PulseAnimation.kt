/*
 * The call suspends until the value reaches 1 or is interrupted. A new animateTo on the same
 * Animatable cancels a running one, and tween uses its default easing.
 */
package roulette.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the value to 1 over 200 ms.
 */
class PulseAnimation(private val animatable: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(1f, animationSpec = tween(200))
    }
}
