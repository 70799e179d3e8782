/*
 * Suspending block that springs the given scale toward 1.5 and returns once the animation settles.
 */
package app.dice

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class BounceAnimationCoroutine(
    private val scale: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A damping ratio of 0.5 lets the scale overshoot 1.5 before it settles, and stiffness
        // 1500 keeps the bounce short.
        scale.animateTo(
            targetValue = 1.5f,
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        )
    }
}
