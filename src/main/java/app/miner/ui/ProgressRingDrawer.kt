/*
 * Draws a progress ring: a faint full-circle track, then over it a coloured arc from the top whose
 * length and colour follow progress.
 */
package app.miner.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import theme.CasinoColors

internal class ProgressRingDrawer(
    private val colors: CasinoColors,
    private val progress: Float
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val strokeWidth = with(scope) { 8.dp.toPx() }
        // Inset by half the stroke so the stroke stays inside the canvas; the smaller side
        // decides, e.g. 100×80 px with a 20 px stroke gives radius 30.
        val radius = scope.size.minDimension / 2 - strokeWidth / 2

        scope.drawCircle(
            color = colors.borderColor.copy(alpha = 0.3f),
            radius = radius,
            style = Stroke(width = strokeWidth)
        )

        // Above 0.5 is green, above 0.25 up to 0.5 is gold, 0.25 and below is red.
        val color = when {
            progress > 0.5f -> colors.successGreen
            progress > 0.25f -> colors.goldAccent
            else -> colors.dangerRed
        }

        val center = Offset(scope.size.width / 2, scope.size.height / 2)
        // Starts at -90°, the top, and sweeps clockwise 360 × progress degrees, e.g. progress 0.75
        // gives 270°.
        scope.drawArc(
            color = color,
            startAngle = -90f,
            sweepAngle = 360f * progress,
            useCenter = false,
            topLeft = Offset(center.x - radius, center.y - radius),
            size = Size(radius * 2, radius * 2),
            style = Stroke(width = strokeWidth)
        )
    }
}
