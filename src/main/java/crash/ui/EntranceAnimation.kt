/*
 * Runs or resets a card entrance over four Animatables, and reset takes priority over animate.
 * When animating, three child animations start at once in the given scope and are not awaited.
 * This function then waits one second and shrinks scale to zero.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun EntranceAnimation(
    scope: CoroutineScope,
    animate: Boolean,
    reset: Boolean,
    scale: Animatable<Float, AnimationVector1D>,
    alpha: Animatable<Float, AnimationVector1D>,
    rotation: Animatable<Float, AnimationVector1D>,
    translation: Animatable<Float, AnimationVector1D>
) {
    if (animate && !reset) {
        scope.launch {
            SecurityCardContent(alpha = alpha)
        }
        scope.launch {
            DeviceVerificationCardContent(rotation = rotation)
        }
        scope.launch {
            PasswordHintContent(translation = translation)
        }
        // The one-second wait counts from the launches, not from the end of the child animations.
        delay(1000)
        scale.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 300,
                easing = EaseOutCubic
            )
        )
    } else if (reset) {
        // This restores the rest values: alpha, rotation and translation go to 0, and scale goes
        // to 1.
        alpha.snapTo(0f)
        rotation.snapTo(0f)
        translation.snapTo(0f)
        scale.snapTo(1f)
    }
}
