/*
 * Animates the held float from its current value down to 0 over 800 ms and suspends the caller
 * until the animation ends.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class FadeOutAnimation(private val animatable: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Linear easing keeps the rate constant, so after 400 ms a value that started at 1 has
        // reached 0.5.
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 800,
                easing = LinearEasing
            )
        )
    }
}
