/*
 * Pulses the animatable three times down to 0.5 and back to 1, 150 ms per leg. The call suspends
 * about 900 ms and ends at 1.
 */
package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun PulseAnimator(pulseAnimatable: Animatable<Float, AnimationVector1D>) {
    repeat(3) {
        pulseAnimatable.animateTo(0.5f, animationSpec = tween(150))
        pulseAnimatable.animateTo(1f, animationSpec = tween(150))
    }
}
