/*
 * Animates the held float to 1.5 over 800 ms with ease-out cubic timing, so most of the change
 * happens early and the value settles slowly near the end.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class ScaleUpAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        animatable.animateTo(
            targetValue = 1.5f,
            animationSpec = tween(
                durationMillis = 800,
                easing = EaseOutCubic
            )
        )
    }
}
