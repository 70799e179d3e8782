/*
 * When enabled, starts the scale and alpha animations in two separate coroutines of the given
 * scope, so they run side by side. The function returns without waiting for either one.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun ScaleAlphaLauncher(
    scope: CoroutineScope,
    enabled: Boolean,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    alphaAnimatable: Animatable<Float, AnimationVector1D>
) {
    if (enabled) {
        scope.launch { PulseAnimation3(scaleAnimatable)(this) }
        scope.launch { PulseAnimator(alphaAnimatable) }
    }
}
