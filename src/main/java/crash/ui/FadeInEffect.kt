/*
 * Suspends while animating alpha from its current value to fully opaque over 800 ms with an
 * ease-out curve.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

    suspend fun FadeInEffect(alpha: Animatable<Float, AnimationVector1D>) {
        alpha.animateTo(
            1f,
            animationSpec = tween(800, easing = EaseOutCubic)
        )
    }
