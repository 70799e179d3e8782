package crash.ui

import androidx.compose.runtime.State

/**
 * A named class implementing (() -> Float) that returns the inverse scale factor
 * based on a progress State<Float>.
 */
class InverseScaleGetter(private val progressState: State<Float>) : (() -> Float) {
    /**
     * Progress 0 gives 0.8, 0.5 gives 0.4, and 1 gives 0.
     */
    override fun invoke(): Float = (1f - progressState.value) * 0.8f
}
