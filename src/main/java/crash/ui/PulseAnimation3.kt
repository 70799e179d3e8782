/*
 * Plays one scale pulse: the scale grows to 1.15 and then settles back to 1.0.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

internal class PulseAnimation3(
    private val scaleAnimation: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // animateTo suspends until the spring settles, so the return step starts only after the
        // peak; a damping ratio of 0.5 lets each step overshoot briefly before it comes to rest.
        scaleAnimation.animateTo(
            targetValue = 1.15f,
            animationSpec =
                spring(
                    dampingRatio = 0.5f,
                    stiffness = 1500f,
                ),
        )
        scaleAnimation.animateTo(
            targetValue = 1.0f,
            animationSpec =
                spring(
                    dampingRatio = 0.5f,
                    stiffness = 1500f,
                ),
        )
    }
}
