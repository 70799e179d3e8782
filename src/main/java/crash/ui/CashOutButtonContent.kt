/*
 * Draws the inside of the cash-out button: an optional moving white highlight over a rounded area,
 * then either a small spinner while loading or a bold label above the formatted amount. The
 * highlight's position comes from the shimmerOffset State that the caller passes in and changes
 * over time.
 */
package crash.ui

import com.soldedor.android.feature.crash.formatAmount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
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

/**
 * This is an extension on ColumnScope, so it can only be called inside a Column. Loading wins over
 * showShimmer: a loading button shows only the spinner, with no highlight.
 */
@Composable
internal fun ColumnScope.CashOutButtonContent(
    showShimmer: Boolean,
    loading: Boolean,
    shimmerOffset: State<Float>,
    amount: BigDecimal,
    currencyFormatter: Currency
) {
    // Fills the whole button and centers its children, so the shimmer layer and the spinner or
    // text share one box, with the later child drawn on top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Shimmer effect
        if (showShimmer && !loading) {
            // The gradient runs diagonally from x = offset*500 to a point 200 px further right and
            // 100 px down. With offset 0.5 that is (250,0) to (450,100), with the 0.5-alpha white
            // peak midway. Outside that segment the transparent end colors extend, so only a
            // narrow band shows, clipped to the 16 dp corners. Reading shimmerOffset.value here
            // recomposes the box on every change, which moves the band.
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
                                Color.Transparent,
                            ),
                            start = Offset(shimmerOffset.value * 500f, 0f),
                            end = Offset((shimmerOffset.value * 500f) + 200f, 100f),
                        )
                    )
            )
        }

        // Button content
        if (loading) {
            // A 20 dp white ring is shown in place of the label and amount whenever loading is
            // true, whatever showShimmer is.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.crash_cash_out),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The amount text comes from formatAmount with the given Currency. It is drawn at
                // 0.9 alpha, slightly dimmer than the label above it.
                Text(
                    text = formatAmount(currencyFormatter, amount),
                    color = Color.White.copy(alpha = 0.9f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
