/*
 * Draws the face of the spin control in one of three looks: spinning, with a progress ring and
 * label; idle and enabled, with a moving shimmer and play icon; or disabled, in a muted color. The
 * spinning flag is checked before enabled, so a spin in progress never shows the shimmer or the
 * play icon. The caller supplies the shimmer position as a State, and reading its value during
 * composition redraws the gradient whenever it changes. When winAmount is above zero, a small card
 * after the label shows that amount with the currency.
 */
package slots

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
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
import com.soldedor.android.R
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

@Composable
fun ColumnScope.SpinButton(
    enabled: Boolean,
    spinning: Boolean,
    uiState: CasinoColors,
    shimmerOffset: State<Float>,
    winAmount: BigDecimal,
    currency: Currency,
) {
    // Fills the available space so the overlay covers it and the content is centered on top. The
    // shimmer gradient runs from (offset×500, 0) to (offset×500+200, 100). At offset 0.5 it spans
    // (250,0) to (450,100), a diagonal band peaking at half-opaque white that slides right as the
    // offset grows.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Shimmer effect for enabled button
        if (enabled && !spinning) {
            // Shimmer overlay
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            brush =
                                Brush.linearGradient(
                                    colors =
                                        listOf(
                                            Color.Transparent,
                                            Color.White.copy(alpha = 0.3f),
                                            Color.White.copy(alpha = 0.5f),
                                            Color.White.copy(alpha = 0.3f),
                                            Color.Transparent,
                                        ),
                                    start = Offset(
                                        x = shimmerOffset.value * 500f,
                                        y = 0f,
                                    ),
                                    end = Offset(
                                        x = shimmerOffset.value * 500f + 200f,
                                        y = 100f,
                                    ),
                                ),
                        ),
            )
        }

        // This branch wins whatever enabled is, so a disabled but spinning button still shows the
        // ring and the spinning text.
        if (spinning) {
            // Progress indicator with label while spinning
            Row(verticalAlignment = Alignment.CenterVertically) {
                // No progress value is passed, so the ring spins indeterminately rather than
                // showing a fraction done.
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = uiState.textPrimary,
                    strokeWidth = 3.dp,
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.slots_spinning),
                    color = uiState.textPrimary,
                    style =
                        MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                )
            }
        } else {
            // Disabled is tested before the theme, so a disabled button is muted in both themes.
            // Otherwise the content is black on dark themes and white on light ones.
            val contentColor =
                if (!enabled) {
                    uiState.textMuted
                } else if (uiState.isDark) {
                    Color.Black
                } else {
                    Color.White
                }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon has no content description because the spin text beside it already
                // carries the label.
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = contentColor,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.slots_spin),
                    color = contentColor,
                    style =
                        MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                )
                // Amount badge, shown only for a positive amount
                if (winAmount > BigDecimal.ZERO) {
                    // The > comparison uses BigDecimal.compareTo, which ignores scale, so 0.00
                    // counts as zero and hides the badge while 0.01 shows it.
                    Spacer(modifier = Modifier.width(10.dp))
                    // The badge background is a translucent tint: 25% black on dark themes and 30%
                    // white on light ones, behind text in the same content color.
                    Card(
                        shape = RoundedCornerShape(10.dp),
                        colors =
                            CardDefaults.cardColors(
                                containerColor =
                                    if (uiState.isDark) {
                                        Color.Black.copy(alpha = 0.25f)
                                    } else {
                                        Color.White.copy(alpha = 0.3f)
                                    },
                            ),
                    ) {
                        // toPlainString avoids exponent notation, so an amount with unscaled value
                        // 1 and scale -3 prints as 1000 rather than 1E+3. The currency is appended
                        // through its string form.
                        Text(
                            text = "${winAmount.toPlainString()} $currency",
                            color = contentColor,
                        )
                    }
                }
            }
        }
    }
}
