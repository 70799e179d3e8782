/*
 * Fades an alpha Animatable up to fully opaque over 100 ms and suspends until the tween ends.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun FadeInAnimation(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 100)
    )
}
