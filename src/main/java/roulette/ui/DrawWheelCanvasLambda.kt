/*
 * Draws a round silver handle on a ring around the canvas centre, at one end of an arc. It paints
 * three circles in order: a translucent shadow, the gradient body, then a small white highlight.
 */
package roulette.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.cos
import kotlin.math.sin

internal class DrawWheelCanvasLambda(
    private val radius: Float,
    private val strokeWidth: Float,
    private val startAngle: Float,
    private val sweepAngle: Float,
    private val endAngle: Float,
    private val isReversed: Boolean,
) {
    operator fun invoke(canvas: DrawScope) {
        val centerX = canvas.size.width / 2
        val centerY = canvas.size.height / 2

        // The inner fraction of the track grows with radius; for a radius of 1 it is 0.44 + 0.14,
        // about 0.58.
        val zeroFraction = 0.44f + (radius * 0.13999999f)

        // strokeWidth blends that fraction toward 0.88; for example, 0.58 and a strokeWidth of 0.5
        // give 0.73 times half the smaller side.
        val trackRadius = ((0.88f - zeroFraction) * strokeWidth + zeroFraction) * (canvas.size.minDimension / 2)
        // Angles are measured from the top of the wheel
        val handleAngleDeg = (if (isReversed) {
            // When reversed, the handle sits at start plus sweep; otherwise it sits at endAngle.
            startAngle + sweepAngle
        } else {
            endAngle
        }) - 90f
        val rad = Math.toRadians(handleAngleDeg.toDouble())
        val handleX = centerX + (trackRadius * cos(rad)).toFloat()
        val handleY = centerY + (trackRadius * sin(rad)).toFloat()

        // The shadow is offset 2 px down and right and is drawn first, so the body drawn next
        // covers most of it.
        canvas.drawCircle(
            color = Color.Black.copy(alpha = 0.4f),
            radius = 14f,
            center = Offset(handleX + 2f, handleY + 2f)
        )

        val silverGradient = Brush.radialGradient(
            colors = listOf(
                Color(0xFFFFFFFF),
                Color(0xFFE8E8E8),
                Color(0xFFD0D0D0),
                Color(0xFFB8B8B8)
            ),
            center = Offset(handleX - 4f, handleY - 4f),
            radius = 22f
        )
        canvas.drawCircle(
            brush = silverGradient,
            radius = 12f,
            center = Offset(handleX, handleY)
        )

        canvas.drawCircle(
            color = Color.White,
            radius = 4f,
            center = Offset(handleX - 4f, handleY - 4f)
        )
    }
}
