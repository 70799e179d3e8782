/*
 * Draws the inside of the spin control in one of three forms. While it can be pressed it shows a
 * moving shimmer; while a spin runs it shows a progress spinner with the spinning label; otherwise
 * it shows a casino icon, the spin label and an optional bet badge. The shimmer position comes
 * from shimmerProgress, which the caller drives; this code only reads it and has no click
 * handling.
 */
package roulette.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Casino
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Currency
import com.soldedor.android.R
import theme.CasinoColors
import java.math.BigDecimal

@Composable
private fun ColumnScope.SpinButton(
    enabled: Boolean,
    isSpinning: Boolean,
    palette: CasinoColors,
    shimmerProgress: State<Float>,
    betAmount: BigDecimal,
    formatter: Currency
) {
    // The outer Box fills its slot and draws its children in order, so the shimmer layer sits
    // beneath the centred button content.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Animated shimmer overlay when enabled
        if (enabled && !isSpinning) {
            // The gradient starts at x equal to shimmerProgress times 500 px and ends 200 px
            // further right and 100 px lower, so the bright band moves diagonally. At progress 0.5
            // it runs from (250, 0) to (450, 100). Beyond those points the default clamp tile mode
            // extends the transparent end colours.
            val shimmerBrush = Brush.linearGradient(
                colors = listOf(
                    Color.Transparent,
                    Color.White.copy(alpha = 0.3f),
                    Color.White.copy(alpha = 0.5f),
                    Color.White.copy(alpha = 0.3f),
                    Color.Transparent
                ),
                start = Offset(shimmerProgress.value * 500f, 0f),
                end = Offset(shimmerProgress.value * 500f + 200f, 100f)
            )

            // The overlay is clipped to a 16 dp rounded rectangle so the highlight follows rounded
            // corners. It is not composed at all while spinning or disabled.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .background(shimmerBrush)
            )
        }

        // Main button content
        if (isSpinning) {
            // While spinning, the text and spinner use palette.textPrimary whatever enabled is,
            // and no bet badge is shown.
            Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = palette.textPrimary,
                    strokeWidth = 3.dp
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.roulette_spinning),
                    color = palette.textPrimary,
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                )
            }
        } else {
            // The disabled case is checked first, so a disabled button is muted even on a dark
            // palette. Enabled dark palettes get black content and light palettes get white.
            val contentColor = when {
                !enabled -> palette.textMuted
                palette.isDark -> Color.Black
                else -> Color.White
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Default.Casino,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = contentColor
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.roulette_spin),
                    color = contentColor,
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                )
                // The badge appears only for a positive bet. A zero or negative amount shows just
                // the icon and the label.
                if (betAmount > BigDecimal.ZERO) {
                    Spacer(Modifier.width(10.dp))
                    // The badge background is translucent black on dark palettes and translucent
                    // white on light ones, pairing with the content colour chosen above. The
                    // amount text takes the current LocalTextStyle with only the weight set to
                    // bold.
                    Card(
                        shape = RoundedCornerShape(10.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = if (palette.isDark) Color.Black.copy(alpha = 0.25f) else Color.White.copy(
                                alpha = 0.3f
                            )
                        ),
                        content = {
                            Text(
                                text = formatBetAmount(formatter, betAmount),
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                color = contentColor,
                                style = LocalTextStyle.current.copy(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
