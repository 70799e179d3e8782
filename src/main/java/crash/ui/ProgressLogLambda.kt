package crash.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.math.ln
import kotlin.math.min

/**
 * Supplies a progress value: mode 0 returns the animated value as is, any other mode
 * maps the multiplier onto a log10 scale capped at 1.
 */
class ProgressLogLambda(
    private val progressAnimatable: Animatable<Float, AnimationVector1D>,
    private val mode: Int,
) : () -> Float {
    override fun invoke(): Float =
        when (mode) {
            0 -> progressAnimatable.value // Raw progress value
            else -> {
                // Logarithmic progress derived from the multiplier
                val mult = progressAnimatable.value
                // Multipliers at or below 1 map to 0, which also avoids a zero or negative
                // logarithm.
                if (mult <= 1f) {
                    0f
                } else {
                    // This is log10 of the multiplier: 2x gives about 0.30, and 10x or more gives
                    // 1.
                    min(1f, ln(mult.toDouble()).toFloat() / ln(10.0).toFloat())
                }
            }
        }
}
