/*
 * After a fixed 9.5 s wait, reads the wheel angle and starts three concurrent animations: scale to
 * 2.2, and X and Y offsets computed from the final angle.
 */
package roulette.ui

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.cos
import kotlin.math.sin

class SpinAnimationEffect(
    private val coroutineScope: CoroutineScope,
    private val angleAnimatable: Animatable<Float, *>,
    private val startAngle: Float,
    private val scaleAnimatable: Animatable<Float, *>,
    private val offsetXAnimatable: Animatable<Float, *>,
    private val offsetYAnimatable: Animatable<Float, *>
) {
    suspend operator fun invoke() {
        delay(9500)
        // Read once, after the delay, so the angle used is whatever the animatable holds at that
        // moment.
        val finalAngle = angleAnimatable.value
        val actualFinalAngle = startAngle + finalAngle
        // Offset that brings the point at the final angle (0° at the top) on a circle of this radius to the centre
        val angleInRadians = Math.toRadians(actualFinalAngle - 90.0)
        val radius = 504.9f
        // Example: actualFinalAngle 90 gives 0 rad, so targetX is -504.9 and targetY is about 0.
        val targetX = -(cos(angleInRadians) * radius).toFloat()
        val targetY = -(sin(angleInRadians) * radius).toFloat()
        // Each launch returns at once, so invoke finishes right after starting the three
        // animations without waiting for them.
        coroutineScope.launch {
            AnimateToTargetLambda(scaleAnimatable, 2.2f).invoke()
        }
        coroutineScope.launch {
            AnimateToTargetLambdaAlt(offsetXAnimatable, targetX).invoke()
        }
        coroutineScope.launch {
            AnimateToTargetLambdaSecond(offsetYAnimatable, targetY).invoke()
        }
    }
}
