/*
 * Plays a two-phase win animation. It first launches coroutines on primary and secondary, and
 * after 800 ms launches four more that move tertiary and quaternary and act on primary and
 * secondary again. It suspends only for that delay and returns without waiting for the launched
 * animations.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 获胜动画序列协程。
 */
suspend fun winAnimationSequence(
    scope: CoroutineScope,
    offsetX: Float,
    offsetY: Float,
    primaryAnimatable: Animatable<Float, AnimationVector1D>,
    secondaryAnimatable: Animatable<Float, AnimationVector1D>,
    tertiaryAnimatable: Animatable<Float, AnimationVector1D>,
    quaternaryAnimatable: Animatable<Float, AnimationVector1D>,
) {
    // 阶段1
    scope.launch {
        SpringBounceAnimation(primaryAnimatable)
    }
    
    scope.launch {
        FadeInAnimation(secondaryAnimatable)
    }

    delay(800)

    // 阶段2：根据偏移量计算动画移动
    val targetX1 = -offsetX * 0.35f
    // Both targets point against the offsets; for example, offsetX 200 gives targetX1 -70 and
    // offsetY 100 gives targetY1 -25.
    val targetY1 = -offsetY * 0.25f
    
    scope.launch {
        animateToCoroutine(tertiaryAnimatable, targetX1)
    }
    
    scope.launch {
        slideInAnimation(quaternaryAnimatable, targetY1)
    }
    
    scope.launch {
        dimAnimation(primaryAnimatable)
    }
    
    scope.launch {
        fadeOutAnimation(secondaryAnimatable)
    }
}
