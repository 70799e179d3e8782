/*
 * Plays a two-part pulse when pulseCount is positive. Two coroutines are launched in scope and run
 * side by side, and the function returns right after launching them without waiting.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 动画启动协程：计数大于 0 时并行启动两段动画。
 */
suspend fun animationLauncher(
    scope: CoroutineScope,
    pulseCount: Int,
    firstAnimatable: Animatable<Float, AnimationVector1D>,
    secondAnimatable: Animatable<Float, AnimationVector1D>
) {
    // A zero or negative count leaves both animatables untouched.
    if (pulseCount > 0) {
        scope.launch {
            // A stiff spring with 0.5 damping is underdamped, so each leg wobbles around its
            // target: first 1.3, then back to 1.0.
            firstAnimatable.animateTo(1.3f, spring(stiffness = 1500f, dampingRatio = 0.5f))
            firstAnimatable.animateTo(1.0f, spring(stiffness = 1500f, dampingRatio = 0.5f))
        }
        scope.launch {
            // Dips to 0.3 over 200 ms, then recovers to 1.0 over 300 ms, 500 ms in total.
            secondAnimatable.animateTo(0.3f, tween(200))
            secondAnimatable.animateTo(1.0f, tween(300))
        }
    }
}
