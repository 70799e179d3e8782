/*
 * Brings scaleAnim to its resting value: with animate set it eases to 1 over 500 ms and suspends
 * until done, otherwise it jumps straight to the current value of targetScale.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State

    suspend fun ScaleAnimationEffect(
        animate: Boolean,
        scaleAnim: Animatable<Float, AnimationVector1D>,
        targetScale: State<Float>
    ) {
        if (animate) {
            scaleAnim.animateTo(
                1f,
                animationSpec = tween(500, easing = EaseOutCubic)
            )
        } else {
            scaleAnim.snapTo(targetScale.value)
        }
    }
