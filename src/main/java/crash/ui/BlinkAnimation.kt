/*
 * Plays a blink on an alpha Animatable, rising to 0.3 over 150 ms and then, once that finishes,
 * fading to 0 over 400 ms.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun BlinkAnimation(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.animateTo(
        targetValue = 0.3f,
        animationSpec = tween(durationMillis = 150)
    )
    alpha.animateTo(
        targetValue = 0.0f,
        animationSpec = tween(durationMillis = 400)
    )
}
