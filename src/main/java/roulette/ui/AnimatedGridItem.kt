/*
 * Supplies the roulette wheel cell of a lazy grid as an object implementing a composable grid-item
 * lambda. The caller creates and drives the animatables and mutable states. This class only holds
 * them and, on each composition, reads their current values with the latest RouletteUiState and
 * hands them to showRouletteWheel.
 */
package roulette.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import theme.CasinoColors

/**
 * Keeps references rather than copied values, so reading them inside invoke subscribes the item to
 * every animation frame and state change.
 */
class AnimatedGridItem(
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val rotation: Animatable<Float, AnimationVector1D>,
    private val scaleX: Animatable<Float, AnimationVector1D>,
    private val scaleY: Animatable<Float, AnimationVector1D>,
    private val theme: CasinoColors,
    private val progress: MutableFloatState,
    private val flag: MutableState<Boolean>,
    private val speed: MutableFloatState,
    private val uiState: State<RouletteUiState>
) : @Composable (LazyGridItemScope.() -> Unit)
{
    /**
     * Draws the roulette wheel from the current animation values and UI state.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // The grid scope is ignored, and the theme is passed through unchanged.
        showRouletteWheel(
            offsetX = this.offsetX.value,
            offsetY = this.offsetY.value,
            alpha = this.alpha.value,
            wheel = this.progress.floatValue,
            offsetRemember = this.flag.value,
            ball = this.speed.floatValue,
            scale = this.rotation.value,
            scaleX = this.scaleX.value,
            scaleY = this.scaleY.value,
            spinning = this.uiState.value.isSpinning,
            resultNumber = this.uiState.value.resultNumber,
            results = this.uiState.value.lastResults,
            theme = this.theme
        )
    }
}
