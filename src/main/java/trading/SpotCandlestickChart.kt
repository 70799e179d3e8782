/*
 * Draws price candles on a 220dp-high Canvas, or a 200dp-high label when the list is empty. The
 * vertical scale runs from the lowest to the highest price over all candles, widened by 2% of that
 * span on each side. Each candle gets an equal-width slot. A wick runs from high to low and a body
 * from open to close, teal when close is at least open and red otherwise. Three faint gridlines
 * are drawn last, over the candles.
 */
package trading

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.SpotKlineCandle
import kotlin.math.max
import kotlin.math.min

// Rising candle colour
val primaryColor = Color(0xFF26A69A)

// Falling candle colour
val secondaryColor = Color(0xFFEF5350)

@Composable
fun SpotCandlestickChart(
    candles: List<SpotKlineCandle>,
    modifier: Modifier = Modifier,
    emptyLabel: String,
) {
    if (candles.isEmpty()) {
        Text(
            text = emptyLabel,
            modifier = modifier
                .fillMaxWidth()
                .height(200.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodyMedium,
        )
        return
    }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(220.dp),
    ) {
        // The paddings are raw pixels, not dp, so the margins look smaller on denser screens.
        val padLeft = 48f
        val padRight = 16f
        val padTop = 12f
        val padBottom = 24f
        val chartW = size.width - padLeft - padRight
        val chartH = size.height - padTop - padBottom

        var minP = Double.MAX_VALUE
        var maxP = -Double.MAX_VALUE
        // Both low and high feed both the min and the max, so a candle whose low exceeds its high
        // still widens the range correctly.
        candles.forEach { c ->
            minP = minOf(minP, c.low.toDouble(), c.high.toDouble())
            maxP = maxOf(maxP, c.low.toDouble(), c.high.toDouble())
        }
        // If every price is equal, the span falls back to 1.0. For example, all prices at 100 give
        // a pad of 0.02 and a range of 99.98 to 100.02.
        val span = (maxP - minP).takeIf { it > 0 } ?: 1.0
        // For example, low 90 and high 110 give a span of 20, a pad of 0.4, and a range of 89.6 to
        // 110.4.
        val pad = span * 0.02
        minP -= pad
        maxP += pad
        val priceRange = (maxP - minP).takeIf { it > 0 } ?: 1.0

        fun yForPrice(p: Double): Float {
            val t = ((p - minP) / priceRange).toFloat()
            // The scale is flipped because canvas y grows downward. minP maps to the chart's
            // bottom edge, maxP maps to padTop, and out-of-range prices are clamped to those
            // edges.
            return padTop + chartH * (1f - t.coerceIn(0f, 1f))
        }

        val n = candles.size
        // For example, a chart width of 300px with 30 candles gives a 10px slot and a body
        // half-width of 3.25px.
        val step = chartW / n
        // The body is 65% of a slot wide, its half-width never under 2px.
        val bodyHalf = (step * 0.65f / 2f).coerceAtLeast(2f)

        candles.forEachIndexed { i, c ->
            val cx = padLeft + step * i + step / 2f
            val up = c.close >= c.open
            val wickColor = if (up) primaryColor else secondaryColor
            val bodyColor = if (up) primaryColor else secondaryColor

            val yHigh = yForPrice(c.high.toDouble())
            val yLow = yForPrice(c.low.toDouble())
            drawLine(
                color = wickColor,
                start = Offset(cx, yHigh),
                end = Offset(cx, yLow),
                strokeWidth = 1.5f,
            )

            val yOpen = yForPrice(c.open.toDouble())
            val yClose = yForPrice(c.close.toDouble())
            val top = min(yOpen, yClose)
            val bot = max(yOpen, yClose)
            // A candle whose open equals its close still gets a 2px body, so it stays visible.
            val h = (bot - top).coerceAtLeast(2f)
            drawRect(
                color = bodyColor,
                topLeft = Offset(cx - bodyHalf, top),
                size = Size(bodyHalf * 2f, h),
            )
        }

        val labels = 3
        for (k in 0 until labels) {
            // The three gridlines fall at t = 0, 0.5 and 1: the top, middle and bottom of the plot
            // area. These are the maxP, midpoint and minP levels.
            val t = k / (labels - 1).coerceAtLeast(1).toFloat()
            val y = padTop + chartH * t
            drawLine(
                color = Color.Companion.White.copy(alpha = 0.08f),
                start = Offset(padLeft, y),
                end = Offset(size.width - padRight, y),
                strokeWidth = 1f,
            )
        }
    }
}
