/*
 * Drives a dice roll across four animatables in two phases: two animations start at once, and
 * after 800 ms four more start, with the shake targets scaled from the maximum offsets. Each
 * animation runs in its own child of the receiver scope, so the function returns right after the
 * last launch without waiting for them.
 */
package app.dice

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.DiceRollAnimation(
    maxOffsetPx: Float,
    maxVerticalOffsetPx: Float,
    horizontalAnim: Animatable<Float, AnimationVector1D>,
    verticalAnim: Animatable<Float, AnimationVector1D>,
    horizontalShake: Animatable<Float, AnimationVector1D>,
    verticalShake: Animatable<Float, AnimationVector1D>
) {
    launch {
        BounceAnimationCoroutine(horizontalAnim)(this)
    }
    launch { animateToOneEffect(verticalAnim) }

    delay(800)

    // For example, maxOffsetPx = 200 gives -70 and maxVerticalOffsetPx = 100 gives -25.
    val targetHorizontal = -maxOffsetPx * 0.35f
    val targetVertical = -maxVerticalOffsetPx * 0.25f
    launch {
        animateToTargetEffect(horizontalShake, targetHorizontal)
    }
    launch { animateToTarget(verticalShake, targetVertical) }
    launch { animateToFraction(horizontalAnim) }
    launch { DelayedAnimateToZero(verticalAnim) }
}
