package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the blink and pulse animations when the status is positive. */
fun launchAnimationsEffect(
    scope: CoroutineScope,
    status: Int,
    lightningRef: Animatable<Float, AnimationVector1D>,
    sirenRef: Animatable<Float, AnimationVector1D>,
) {
    // A zero or negative status launches nothing; both animations run concurrently as separate
    // children of the scope.
    if (status > 0) {
        scope.launch { BlinkAnimation(lightningRef) }
        scope.launch { pulseAnimation(sirenRef) }
    }
}
