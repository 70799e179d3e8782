/*
 * Dispatches one untyped argument by kind. In drawing mode it scans the candle list once for the
 * overall low and high and pads that range. It then maps each candle linearly into the padded
 * DrawScope area, drawing the wick line first and the body rectangle over it in the rise or fall
 * colour.
 */
package app.network

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.model.SpotKlineCandle
import okhttp3.Cookie
import trading.primaryColor
import trading.secondaryColor
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Shared body of several lambdas. [kind] selects which one runs:
 * 0 = whether any item is a cookie of the same name as the given one, 1 and 2 = read the item at the given index,
 * anything else = draw the items as candlesticks.
 */
class ChartDrawAction(
    private val items: List<Any>,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val old = p1 as Cookie
                // Items are compared only by name, so this is true if at least one item shares
                // old's name.
                return items.any { (it as Cookie).name == old.name }
            }
            1, 2 -> {
                val step = (p1 as Number).toInt()
                items[step]
                return null
            }
            else -> { // candlestick chart
                val scope = p1 as DrawScope
                val candles = items as List<SpotKlineCandle>
                val padding = with(scope) { 8.dp.toPx() }
                val chartWidth = scope.size.width - padding * 2
                val chartHeight = scope.size.height - padding * 2
                val count = candles.size
                // An empty list returns here, before count is used as a divisor for the slot
                // width.
                if (count == 0) return Unit

                val minPrice: Double
                val maxPrice: Double
                run {
                    var lo = Double.MAX_VALUE
                    var hi = -Double.MAX_VALUE
                    for (c in candles) {
                        lo = min(lo, c.low.toDouble())
                        hi = max(hi, c.high.toDouble())
                    }
                    // A flat series, such as every low and high equal to 5, would give a zero
                    // price range and a division by zero below, so the bounds are pushed 1e-8
                    // apart.
                    if (lo >= hi) {
                        lo -= 1e-8
                        hi += 1e-8
                    }
                    // This adds two percent headroom on each side: lo 100 and hi 200 give a margin
                    // of 2, so prices span 98 to 202.
                    val margin = (hi - lo) * 0.02
                    minPrice = lo - margin
                    maxPrice = hi + margin
                }
                val priceRange = maxPrice - minPrice

                val candleWidth = chartWidth / count
                val bodyWidth = (candleWidth * 0.55f).coerceAtLeast(2.0f)
                val minBodyHeight = with(scope) { 4.dp.toPx() }
                val minWickHeight = with(scope) { 3.dp.toPx() }

                val bullColor = primaryColor
                val bearColor = secondaryColor

                for ((i, candle) in candles.withIndex()) {
                    // Each candle is centred in an equal slot: with padding 20, chartWidth 400 and
                    // four candles, the slot is 100 wide and candle 0 sits at x 70.
                    val x = candleWidth / 2 + (i * candleWidth + padding)

                    // yHigh / yLow are the wick (high / low); yOpen / yClose are the body (open / close).
                    val open = candle.open.toDouble()
                    val close = candle.close.toDouble()
                    val high = candle.high.toDouble()
                    val low = candle.low.toDouble()
                    // Screen y grows downward, so maxPrice maps to the top padding and minPrice
                    // maps to padding plus chartHeight.
                    var yHigh = (padding + (1.0 - (high - minPrice) / priceRange) * chartHeight).toFloat()
                    var yLow = (padding + (1.0 - (low - minPrice) / priceRange) * chartHeight).toFloat()
                    val yOpen = (padding + (1.0 - (open - minPrice) / priceRange) * chartHeight).toFloat()
                    val yClose = (padding + (1.0 - (close - minPrice) / priceRange) * chartHeight).toFloat()
                    // Wicks shorter than minWickHeight are stretched evenly about their midpoint
                    // so near-flat candles stay visible.
                    if (abs(yHigh - yLow) < minWickHeight) { val m = (yHigh + yLow) / 2; yHigh = m - minWickHeight / 2; yLow = m + minWickHeight / 2 }

                    // Equal open and close counts as rising.
                    val isRising = close >= open
                    val color = if (isRising) bullColor else bearColor

                    scope.drawLine(color, Offset(x, yHigh), Offset(x, yLow), strokeWidth = 1.5f)

                    val bodyTop = min(yOpen, yClose)
                    val bodyDiff = max(yOpen, yClose) - bodyTop
                    val bodyH = max(bodyDiff, minBodyHeight)
                    // When the body is under half a pixel tall, the rect moves up by half the
                    // added height so it stays centred on the price. Otherwise it starts at
                    // bodyTop and any added height extends downward.
                    scope.drawRect(color, Offset(x - bodyWidth / 2, bodyTop - (if (abs(bodyDiff) < 0.5f) (bodyH - bodyDiff) / 2 else 0f)), Size(bodyWidth, bodyH))
                }
                return Unit
            }
        }
    }
}
