/*
 * Suspends the caller for one second, then eases verticalAnim back to 0 over a 200 ms tween.
 */
package app.dice

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun DelayedAnimateToZero(verticalAnim: Animatable<Float, AnimationVector1D>) {
    delay(1000)
    verticalAnim.animateTo(0f, animationSpec = tween(200))
}
