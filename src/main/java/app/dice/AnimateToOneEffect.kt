/*
 * Suspends while animating the given float to 1.0 with a 100 ms tween.
 */
package app.dice

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateToOneEffect(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1.0f, tween(durationMillis = 100))
}
