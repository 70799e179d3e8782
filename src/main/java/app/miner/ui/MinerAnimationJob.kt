/*
 * Plays an effect on three animatables and a visibility flag, all owned and created by the caller.
 */
package app.miner.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.EaseOutCubic

// Runs the three animations one after another, then hides the effect.
suspend fun minerAnimation(scale: Animatable<Float, *>, offsetY: Animatable<Float, *>, alpha: Animatable<Float, *>, isVisible: MutableState<Boolean>) {
            // The medium-bouncy spring can overshoot past 1.5 before settling on it.
            scale.animateTo(1.5f, spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessMedium
            ))
            offsetY.animateTo(-100f, tween(1500, easing = EaseOutCubic))
            // The 1000 ms delay begins after the 1500 ms rise ends, so the fade starts 2500 ms
            // after the rise began and finishes at 3000 ms.
            alpha.animateTo(0f, tween(500, delayMillis = 1000))
            // Reached only if no animation is cancelled; a cancelled animateTo throws, leaving
            // isVisible true.
            isVisible.value = false
        }
