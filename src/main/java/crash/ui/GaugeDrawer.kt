/*
 * Paints one frame of a crash-round scene onto a Compose DrawScope: a backdrop, multiplier labels
 * and particles, a spark trail and burst, a coloured body with nose, fins and exhaust flame, and
 * three needles. Fraction, particles, flags and round state are fixed per instance, while the
 * Animatable arguments are read through .value each time invoke runs. Because the class is a
 * Function1<DrawScope, Unit>, an instance can be passed wherever a DrawScope.() -> Unit draw
 * lambda is expected. The speed value produces one scroll offset that the grid lines, the labels
 * and the particles all share. Fraction places the body vertically as a share of the canvas
 * height.
 */
package crash.ui

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.CrashRoundStatus
import kotlin.math.ln
import kotlin.math.sin
import theme.CasinoColors

/**
 * Changing fraction, particles, the flags or the state needs a new instance; the six Animatables
 * can change between frames without one.
 */
class GaugeDrawer(speed: Animatable<Float, AnimationVector1D>, theme: CasinoColors, fraction: Float, particles: List<Offset>, sparkEnabled: Boolean, stopped: Boolean, burstProgress: Animatable<Float, AnimationVector1D>, state: CrashRoundStatus?, showNeedles: Boolean, needleAlpha: Animatable<Float, AnimationVector1D>, needleLeft: Animatable<Float, AnimationVector1D>, needleRight: Animatable<Float, AnimationVector1D>, needleCenter: Animatable<Float, AnimationVector1D>) : Function1<DrawScope, Unit> {
    private val speed = speed
    private val theme = theme
    private val fraction = fraction
    private val particles = particles
    private val sparkEnabled = sparkEnabled
    private val stopped = stopped
    private val burstProgress = burstProgress
    private val state = state
    private val showNeedles = showNeedles
    private val needleAlpha = needleAlpha
    private val needleLeft = needleLeft
    private val needleRight = needleRight
    private val needleCenter = needleCenter

    /**
     * Layers are painted back to front, so the body covers the trail and burst, and the needles
     * cover the body.
     */
    override fun invoke(drawScope: DrawScope): Unit {
        val width = drawScope.size.width
        val height = drawScope.size.height
        // This is the horizontal centre of the canvas, and every body, trail and needle x
        // coordinate is measured from it.
        val needleTipRadius = width / 2.0f
        if (speed.value > 3.6f) {
            val baseSize = ln(3.6f.toDouble())
            val numerator = ln(speed.value.toDouble())
            val denominator = ln(10.0)
        }
        val rowHeight = height / 7.0f
        // Scrolling starts only once speed passes 3.6, and one unit of speed moves one seventh of
        // the height. For example, speed 5.6 on a 700 px canvas gives rowHeight 100 and stopY 200.
        val stopY = if (speed.value > 3.6f) {
            (speed.value - 3.6f) * rowHeight
        } else {
            0.0f
        }
        val smallScale = if (theme.isDark) {
            Color.White.copy(alpha = 0.03f);
        } else {
            Color.Black.copy(alpha = 0.02f);
        }
        // Horizontal grid lines scroll with the multiplier
        val fadeFactor = stopY.rem(50.0f)
        // This keeps the first grid line in (0, 50]. stopY 130 gives 30, so lines fall at 30, 80
        // and so on. stopY 200 gives a remainder of 0, which becomes 50.
        val borderBrush = if (fadeFactor <= 0.0f) {
            fadeFactor.plus(50.0f);
        } else {
            fadeFactor;
        }
        var lineY = borderBrush
        while (lineY < height) {
            drawScope.drawLine(smallScale, Offset(0.0f, lineY), Offset(width, lineY), 1.0f)
            lineY += 50.0f
        }
        // This is the body's vertical anchor, Y. The labels, trail, burst, body and needles are
        // all positioned relative to it.
        val sweepGradientEndX = height * fraction
        if (speed.value > 3.6f) {
            val dot = if (theme.isDark) Color.White.copy(alpha = 0.4f) else Color.Black.copy(alpha = 0.35f);
            val text = if (theme.isDark) Color.White.copy(alpha = 0.8f) else Color.Black.copy(alpha = 0.7f);
            val textRaw = with(drawScope) { 16.sp.toPx() }
            val textPaint = Paint()
            textPaint.color = text.toArgb()
            textPaint.textSize = textRaw
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.isAntiAlias = true
            textPaint.typeface = Typeface.DEFAULT_BOLD
            // Multiplier labels, drawn only when they are near the visible area
            var marker = 4
            while (marker <= 500) {
                // Since stopY equals (speed − 3.6) × rowHeight, this works out to Y + (speed −
                // marker) × rowHeight, so the label for the current speed lines up with the body.
                // With speed 5.6, rowHeight 100 and Y 350, the 5x label falls at 410 and the 6x
                // label at 310.
                val markerY = sweepGradientEndX - (marker - 3.6f) * rowHeight + stopY
                // Labels more than one text height beyond the top or bottom edge are skipped. All
                // 497 markers are still iterated on every frame.
                if (!(markerY < -textRaw) && !(markerY > height + textRaw)) {
                    // The baseline is shifted down by textRaw / 2.5 so the text sits roughly
                    // centred on markerY.
                    drawScope.drawContext.canvas.nativeCanvas.drawText((marker.toString() + "x"), 20.0f, textRaw / 2.5f + markerY, textPaint)
                }
                ++marker
            }
        }
        val accent = if (theme.isDark) Color.White.copy(alpha = 0.3f) else Color.Black.copy(alpha = 0.2f);
        val particleList = particles
        var index = 0
        while (index < particleList.size) {
            val element = particleList.get(index)
            // Particles hold fractional coordinates scaled by the canvas size, and they move down
            // with stopY. The outer % wraps them back to the top. For example, height 700, stopY
            // 900 and y 0.9 give (200 + 630) % 700 = 130. A negative result comes back into range
            // through the next branch, because Kotlin's % keeps the sign of the dividend.
            var positionY = (stopY % height + element.y * height) % height
            if (positionY < 0.0f) {
                positionY = positionY.plus(height);
            }
            drawScope.drawCircle(accent, with(drawScope) { 2.dp.toPx() }, Offset(element.x * width, positionY))
            ++index
        }
        // The pulse, glow and burst use this combined flag. The trail below checks sparkEnabled
        // alone, so it is still drawn after stopping.
        val spark = sparkEnabled && !stopped
        // Because fraction is below 0.9, the trail is drawn only while the body sits in the upper
        // 90% of the canvas.
        if (sparkEnabled && fraction < 0.9f) {
            val gap = height * fraction
            val midY = height.times(0.95f)
            if (gap < midY) {
                val sparkRaw = if (theme.isDark) Color(0xFFFF6B35).copy(alpha = 0.6f) else Color(0xFFFF5722).copy(alpha = 0.5f);
                val gapHalf = with(drawScope) { 8.dp.toPx() }
                val spread = gapHalf / 2
                val gentle = gapHalf / 4
                val trailPath = Path();
                // The trail is a trapezoid 8 dp wide at the body that narrows to 4 dp at 95% of
                // the height. Its gradient fades to transparent at the bottom.
                trailPath.moveTo(needleTipRadius - spread, gap)
                trailPath.lineTo(needleTipRadius - gentle, midY)
                trailPath.lineTo(gentle + needleTipRadius, midY)
                trailPath.lineTo(needleTipRadius + spread, gap)
                trailPath.close()
                val dashPhase = listOf(sparkRaw.copy(alpha = 0.8f), sparkRaw.copy(alpha = 0.2f), Color.Transparent)
                drawScope.drawPath(trailPath, Brush.verticalGradient(dashPhase, gap, midY))
                var dotIndex = 0
                while (dotIndex < 6) {
                    // The six dots are spaced evenly from the body down to midY and alternate left
                    // and right of centre. Their offset from centre is spread plus 0, 4 or 8 dp by
                    // dotIndex % 3. For example, dot 0 is at the left at spread, dot 1 at the
                    // right at spread + 4 dp, and dot 2 at the left at spread + 8 dp.
                    val sweepProgress = dotIndex / 5.0f * (midY - gap) + gap
                    val sweepGradientStartX = if (dotIndex % 2 == 0) -1.0f else 1.0f
                    val dotX = (with(drawScope) { 4.dp.toPx() } * (dotIndex % 3) + spread) * sweepGradientStartX + needleTipRadius
                    drawScope.drawCircle(sparkRaw.copy(alpha = 0.4f), with(drawScope) { 3.dp.toPx() }, Offset(dotX, sweepProgress))
                    ++dotIndex
                }
            }
        }
        if (sparkEnabled && !stopped) {
            val burst = burstProgress.value
            // A burst value of 1 or less draws nothing.
            if (!(burst <= 1.0f)) {
                val scaleX = theme.successGreen.copy(alpha = if (theme.isDark) 0.3f else 0.2f)
                val top = height * fraction
                val progress = 0.95f * height
                var current = 0
                while (current <= 50) {
                    val step = current.toFloat() / 50
                    // Logarithmic spacing of the burst dots once the value is above 1.01
                    val dx = if (burst > 1.01f) {
                        // dx runs from 0 at step 0 to exactly 1 at step 1. Because the curve is
                        // concave, the dots bunch toward dx = 1. With burst 3, step 0.5 gives ln 2
                        // / ln 3 ≈ 0.63. For burst in (1, 1.01], the spacing is linear.
                        ln((burst - 1.0f) * step + 1.0f) / ln(burst.coerceAtLeast(1.01f))
                    } else {
                        step
                    }
                    // The dots alternate sides of centre and spread out to 30% of the width at dx
                    // = 1.
                    val theta = drawScope.size.width * dx * 0.3f * (if (current % 2 == 0) 1 else -1) + needleTipRadius
                    // dx 0 maps to 95% of the height and dx 1 maps to the body anchor Y. Along the
                    // way, alpha falls to half its starting value.
                    val rx = progress - (progress - top) * dx
                    val scaleY = scaleX.copy(alpha = (1.0f - step * 0.5f) * scaleX.alpha)
                    drawScope.drawCircle(scaleY, 2.0f, Offset(theta, rx))
                    ++current
                }
            }
        }
        val outerSize = with(drawScope) { 40.dp.toPx() }
        val bodyHeight = outerSize.times(1.5f)
        val bodyWidth = outerSize.times(0.6f)
        // Running gives green and Crashed gives red. A null state or any other status gives the
        // secondary text colour.
        val bodyColor = when (state) {
            CrashRoundStatus.Running -> theme.successGreen
            CrashRoundStatus.Crashed -> theme.dangerRed
            else -> theme.textSecondary
        }
        val nodeWidth = bodyHeight / 2
        // With the 40 dp unit, bodyHeight is 60 dp and bodyWidth is 24 dp. Measured from Y, the
        // nose tip is at Y − 30 dp, the nose base at Y − 15.6 dp, the body bottom at Y + 22.8 dp
        // and the fin apex at Y + 30 dp.
        val nodeHeight = sweepGradientEndX - nodeWidth
        val nodeX = bodyWidth * 0.6f + nodeHeight;
        val nodeY = sweepGradientEndX + nodeWidth
        val buttonIcon = nodeY - bodyWidth * 0.3f
        val halfWidth = bodyWidth / 2
        val buttonIndex = needleTipRadius - halfWidth
        val altEnabled = needleTipRadius + halfWidth
        val altArrow = with(drawScope) { 4.dp.toPx() }
        val contentHeight = Path();
        contentHeight.moveTo(needleTipRadius, nodeHeight)
        contentHeight.lineTo(buttonIndex, nodeX)
        contentHeight.lineTo(altEnabled, nodeX)
        contentHeight.close()
        val thumbWidth = listOf(bodyColor.copy(alpha = 0.9f), bodyColor, bodyColor.copy(alpha = 0.8f))
        // The body is a rounded rectangle 24 dp wide and 38.4 dp tall, spanning from the nose base
        // to the body bottom.
        drawScope.drawRoundRect(Brush.verticalGradient(thumbWidth, nodeX, buttonIcon), Offset(buttonIndex, nodeX), Size(altEnabled - buttonIndex, buttonIcon - nodeX), CornerRadius(altArrow, altArrow))
        val arrowHeight = listOf(bodyColor.copy(alpha = 0.9f), bodyColor)
        drawScope.drawPath(contentHeight, Brush.verticalGradient(arrowHeight, nodeHeight, nodeX))
        val buttonSize = Path();
        buttonSize.moveTo(needleTipRadius, nodeY)
        // Each fin reaches 14.4 dp from centre, 2.4 dp beyond the side of the body.
        val drawableSize = halfWidth * 1.2f
        val finLeft = needleTipRadius - drawableSize
        buttonSize.lineTo(finLeft, buttonIcon)
        val finRight = needleTipRadius + drawableSize
        buttonSize.lineTo(finRight, buttonIcon)
        buttonSize.close()
        val altVariant = listOf(bodyColor, bodyColor.copy(alpha = 0.8f))
        drawScope.drawPath(buttonSize, Brush.verticalGradient(altVariant, buttonIcon, nodeY))
        // While sparking, the pulse swings between 0.2 and 0.8 with a period of about 628 ms.
        // Otherwise it stays at 1, so the window and flame use their full alpha factors.
        val pulseRaw = if (spark) {
            sin(System.currentTimeMillis() / 100.0).toFloat() * 0.3f + 0.5f
        } else {
            1.0f
        }
        if (state == CrashRoundStatus.Running) {
            // The window is centred 15 dp above Y, with a radius of 4 dp.
            drawScope.drawCircle(Color.White.copy(alpha = pulseRaw * 0.8f), with(drawScope) { 4.dp.toPx() }, Offset(needleTipRadius, sweepGradientEndX - bodyHeight / 4))
        }
        if (spark) {
            drawScope.drawCircle(Color.White.copy(alpha = pulseRaw * 0.3f), outerSize / 4.0f, Offset(needleTipRadius - bodyWidth / 8.0f, sweepGradientEndX - bodyHeight / 8.0f))
        }
        // Flickering exhaust flame below the body
        if (state == CrashRoundStatus.Running) {
            // The flame's side points swing between 10 and 30 px below the body bottom, cycling
            // about every 314 ms. Its tip extends a further 4.8 dp below them.
            val distance = sin(System.currentTimeMillis() / 50.0).toFloat() * 10.0f + 20.0f + buttonIcon
            val searchPriority = Path();
            searchPriority.moveTo(finLeft, buttonIcon)
            val buttonSpacing = bodyWidth / 3
            searchPriority.lineTo(needleTipRadius - buttonSpacing, distance)
            val iconPadding = bodyWidth * 0.2f + distance
            searchPriority.lineTo(needleTipRadius, iconPadding)
            searchPriority.lineTo(buttonSpacing + needleTipRadius, distance)
            searchPriority.lineTo(finRight, buttonIcon)
            searchPriority.close()
            val searchPriorityInt = pulseRaw * 0.7f
            val excludeIds = listOf(Color(0xFFFF6B35).copy(alpha = searchPriorityInt), Color(0xFFFF8C42).copy(alpha = pulseRaw * 0.6f), Color(0xFFFFA500).copy(alpha = pulseRaw * 0.5f))
            drawScope.drawPath(searchPriority, Brush.verticalGradient(excludeIds, buttonIcon, iconPadding))
            // These two 8 px strokes run from the fin corners to the flame tip, outlining the
            // flame.
            drawScope.drawLine(Color(0xFFFF6B35).copy(alpha = searchPriorityInt), Offset(finLeft, buttonIcon), Offset(needleTipRadius, iconPadding), 8.0f)
            drawScope.drawLine(Color(0xFFFF6B35).copy(alpha = searchPriorityInt), Offset(finRight, buttonIcon), Offset(needleTipRadius, iconPadding), 8.0f)
        }
        // The block is entered while showNeedles is set or alpha is positive. Drawing happens only
        // when alpha is above zero, so a set showNeedles with alpha 0 draws nothing.
        if (showNeedles || needleAlpha.value > 0.0f) {
            val leftValue = needleLeft.value
            val rightValue = needleRight.value
            val centerValue = needleCenter.value
            val alpha = needleAlpha.value
            if (!(alpha <= 0.0f)) {
                val interactionSource = with(drawScope) { 40.dp.toPx() }
                val availableWidth = interactionSource * 0.6f
                // This evaluates to Y + 22.8 dp, the same body bottom as above. legTop lies 3.6 dp
                // below it.
                val listProps = 1.5f * interactionSource / 2 + sweepGradientEndX - availableWidth * 0.3f
                val inputValidText = Color(if (theme.isDark) 0xFF6B6B6B else 0xFF8B8B8B).copy(alpha = alpha)
                val container = with(drawScope) { 3.dp.toPx() }
                val overlay = availableWidth * 0.25f
                // The feet sit 17.28 dp left and right of centre, and the side needles start 6 dp
                // off centre.
                val loading = 1.8f * availableWidth / 2.5f
                val leftFoot = needleTipRadius - loading
                val legTop = 0.15f * availableWidth + listProps
                val rightFoot = needleTipRadius + loading
                // Each call passes the grey colour, a 3 dp width, a start point under the body, a
                // foot x, the canvas height, that needle's animated value and the centre x.
                drawNeedle(drawScope, inputValidText, container, needleTipRadius - overlay, legTop, leftFoot, height, leftValue, needleTipRadius)
                drawNeedle(drawScope, inputValidText, container, needleTipRadius + overlay, legTop, rightFoot, height, rightValue, needleTipRadius)
                drawNeedle(drawScope, inputValidText, container, needleTipRadius, legTop, needleTipRadius, height, centerValue, needleTipRadius)
                // A needle value below 0.3 adds a dot of radius 3.6 dp at that foot. The dot is
                // centred on the bottom edge of the canvas, so its lower half falls outside.
                if (leftValue < 0.3f) {
                    drawScope.drawCircle(inputValidText, container * 1.2f, Offset(leftFoot, height))
                }
                if (rightValue < 0.3f) {
                    drawScope.drawCircle(inputValidText, container * 1.2f, Offset(rightFoot, height))
                }
                if (centerValue < 0.3f) {
                    drawScope.drawCircle(inputValidText, container * 1.2f, Offset(needleTipRadius, height))
                }
            }
        }
    }
}
