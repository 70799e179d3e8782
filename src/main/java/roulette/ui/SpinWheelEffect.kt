package roulette.ui

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.cos
import kotlin.math.sin

class SpinWheelEffect(
    private val coroutineScope: CoroutineScope,
    private val baseAngle: Float,
    private val offset: Float,
    private val offsetXAnimatable: Animatable<Float, *>,
    private val offsetYAnimatable: Animatable<Float, *>
) {
    suspend operator fun invoke() {
        // Waits 23.5 s; the angle comes from constructor values, so it is not re-read after the
        // wait.
        delay(23500)
        val actualFinalAngle = baseAngle + offset
        // Offset that brings the point at the final angle (0° at the top) on a circle of this radius to the centre
        val angleInRadians = Math.toRadians(actualFinalAngle - 90.0)
        val radius = 504.9f
        // Example: a final angle of 90° gives 0 radians, so targetX = -504.9 and targetY = 0.
        val targetX = -(cos(angleInRadians) * radius).toFloat()
        val targetY = -(sin(angleInRadians) * radius).toFloat()
        // Both offsets are launched together so they animate at once; invoke does not wait for
        // them.
        coroutineScope.launch {
            AnimateToTargetEffect(offsetXAnimatable, targetX).invoke()
        }
        coroutineScope.launch {
            AnimateOffsetEffect(offsetYAnimatable, targetY).invoke()
        }
    }
}
