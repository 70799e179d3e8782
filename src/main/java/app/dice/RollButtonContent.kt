/*
 * Draws the inside of the dice roll button. While rolling it shows a spinner and a rolling label;
 * otherwise it shows an icon, a label and a balance chip when the balance is positive. When the
 * button is enabled and not rolling, a diagonal white gradient sits under the content, and its
 * position follows shimmerOffset, so the highlight slides as that value changes. The content color
 * depends on enabled and on the palette's dark flag, and that same color also tints the balance
 * text.
 */
package app.dice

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
import androidx.compose.material.icons.filled.Casino
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import app.model.Currency
import com.soldedor.android.R
import java.math.BigDecimal
import theme.CasinoColors

@Composable
fun ColumnScope.RollButtonContent(
    enabled: Boolean,
    rolling: Boolean,
    palette: CasinoColors,
    shimmerOffset: State<Float>,
    balance: BigDecimal,
    currency: Currency,
) {
    // Centres both children. The shimmer is declared first, so the row draws on top of it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Shimmer overlay
        if (enabled && !rolling) {
            // The band starts at x = shimmerOffset × 500 and reaches 200 px further right and 100
            // px down. At 0.5 it runs from (250, 0) to (450, 100). Clipping to 16 dp corners keeps
            // it inside the rounded shape.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        Brush.linearGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.White.copy(alpha = 0.3f),
                                Color.White.copy(alpha = 0.5f),
                                Color.White.copy(alpha = 0.3f),
                                Color.Transparent,
                            ),
                            start = Offset(shimmerOffset.value * 500f, 0f),
                            end = Offset(shimmerOffset.value * 500f + 200f, 100f),
                        ),
                    ),
            )
        }

        // Rolling takes precedence over enabled. The spinner and the rolling label show whatever
        // enabled is, and no balance chip is drawn.
        if (rolling) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = palette.textPrimary,
                    strokeWidth = 3.dp,
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    stringResource(R.string.dice_rolling),
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                    color = palette.textPrimary,
                )
            }
        } else {
            // A disabled button always uses the muted color. An enabled one uses black on dark
            // palettes and white on light ones.
            val contentColor = when {
                !enabled -> palette.textMuted
                palette.isDark -> Color.Black
                else -> Color.White
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Default.Casino,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = contentColor,
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    stringResource(R.string.dice_roll),
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                    color = contentColor,
                )
                // The chip and its spacer appear only for a positive balance. Zero or a negative
                // balance hides both.
                if (balance > BigDecimal.ZERO) {
                    Spacer(Modifier.width(10.dp))
                    Card(
                        shape = RoundedCornerShape(10.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = if (palette.isDark)
                                Color.Black.copy(alpha = 0.25f)
                            else
                                Color.White.copy(alpha = 0.3f),
                        ),
                    ) {
                        // The balance is passed as multiplier and the currency as suffix, tinted
                        // with the same color as the label beside it.
                        RollButtonText(multiplier = balance, suffix = currency, textColor = contentColor)
                    }
                }
            }
        }
    }
}
