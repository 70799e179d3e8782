/*
 * Draws the face of the Place Bet button as a box that fills its parent and centers a label. When
 * shimmer is on and no bet is being placed, a moving white gradient band is drawn beneath the
 * label. The placing flag and shimmer offset are read from Compose state, so a change to either
 * recomposes this content. The label becomes an ellipsis while a bet is placed.
 */
package crash.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import theme.CasinoColors

internal class PlaceBetButton(
    private val shimmerEnabled: Boolean,
    private val colors: CasinoColors,
    private val isPlacing: MutableState<Boolean>,
    private val shimmerOffset: State<Float>
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        Box(
            Modifier.fillMaxSize(),
            Alignment.Center
        ) {
            // Shimmer effect
            if (shimmerEnabled && !isPlacing.value) {
                // The gradient runs from x = offset × 500 to 200 px further right and 100 px
                // lower, which makes a diagonal band. For example, offset 0.5 spans (250,0) to
                // (450,100). Alpha peaks at 0.5 in the middle, and outside the band the colors
                // clamp to transparent. The band is clipped to 16 dp rounded corners.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.White.copy(alpha = 0.3f),
                                    Color.White.copy(alpha = 0.5f),
                                    Color.White.copy(alpha = 0.3f),
                                    Color.Transparent
                                ),
                                start = Offset(shimmerOffset.value * 500f, 0f),
                                end = Offset(shimmerOffset.value * 500f + 200f, 100f)
                            )
                        )
                )
            }

            // With shimmer off, the label uses disabledText. Otherwise it is black on dark themes
            // and white on light ones, whatever the placing state.
            Text(
                text = if (isPlacing.value) "..." else stringResource(R.string.crash_place_bet),
                style = MaterialTheme.typography.titleLarge,
                color = if (!shimmerEnabled) colors.disabledText else if (colors.isDark) Color.Black else Color.White,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
