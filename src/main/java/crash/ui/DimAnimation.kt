/*
 * Animates the alpha down to 0.3 over 1.2 seconds with ease-out cubic, suspending until it
 * finishes.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

suspend fun dimAnimation(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.animateTo(0.3f, tween(1200, easing = EaseOutCubic))
}
