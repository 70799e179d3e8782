/*
 * Applies one uniform scale to a graphics layer, using scaleX for both axes, plus a translation,
 * and turns clipping off so the scaled content can draw outside its bounds.
 */
package roulette.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerScaleLambda(
    private val scaleX: Float,
    private val translationX: Float,
    private val translationY: Float,
) {
    operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.apply {
            this.scaleX = this@GraphicsLayerScaleLambda.scaleX
            this.scaleY = this@GraphicsLayerScaleLambda.scaleX
            this.translationX = this@GraphicsLayerScaleLambda.translationX
            this.translationY = this@GraphicsLayerScaleLambda.translationY
            this.clip = false
        }
    }
}
