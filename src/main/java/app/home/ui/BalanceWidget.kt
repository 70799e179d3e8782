/*
 * Lays out the balance card as a gradient box with a header row above a row of two action buttons.
 * The header's left column picks one of three states in a fixed order: a spinner, an error line,
 * or the formatted balance. The right side always shows the round bitcoin badge. The deposit and
 * withdraw callbacks go straight to ActionButton, and nothing here calls them itself.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import java.text.NumberFormat
import java.util.Locale
import theme.CasinoColors

/**
 * Card content of the balance widget: balance (or loading / error state),
 * a bitcoin badge and the deposit / withdraw buttons.
 */
@Composable
fun ColumnScope.invokeBalanceWidget(
    balance: Double,
    isLoading: Boolean,
    errorMessage: String?,
    onDeposit: () -> Unit,
    onWithdraw: () -> Unit,
    palette: CasinoColors
) {
    // The stops run base, light, base, so the lighter shade sits across the middle of the diagonal
    // gradient and fades out toward both corners.
    val widgetGradient = listOf(
        palette.cardBackground,
        palette.cardBackgroundLight,
        palette.cardBackground
    )
    
    // The two gold stops feed the radial fill of the badge, running from the accent colour at the
    // centre to the darker gold at the rim.
    val bitcoinGradient = listOf(
        palette.goldAccent,
        palette.goldDark
    )
    
    // The background is applied before the padding, so the gradient fills the whole rounded card
    // and the 20 dp only insets the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.linearGradient(widgetGradient),
                RoundedCornerShape(20.dp)
            )
            .padding(20.dp)
    ) {
        Column(modifier = Modifier) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier) {
                    Text(
                        text = stringResource(R.string.home_total_balance),
                        color = palette.textSecondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Loading is checked first, so any errorMessage stays hidden while a load is
                    // still in progress.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(32.dp),
                            color = palette.goldAccent,
                            strokeWidth = 3.dp
                        )
                    } else if (errorMessage != null && balance == 0.0) {
                        // This branch runs only when an error exists and the balance is exactly
                        // 0.0. With an error and a balance of 12.5, the else branch still shows
                        // the amount.
                        Text(
                            text = "Balance unavailable",
                            color = palette.dangerRed,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    } else {
                        // Locale.US fixes the dollar sign and the grouping whatever the device
                        // locale is, so 1234.5 is shown as "$1,234.50".
                        Text(
                            text = NumberFormat.getCurrencyInstance(Locale.US).format(balance),
                            color = palette.goldAccent,
                            style = MaterialTheme.typography.headlineLarge.copy(
                                fontSize = 32.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
                Box(
                    modifier = Modifier.size(48.dp).background(
                        Brush.radialGradient(bitcoinGradient),
                        CircleShape
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    // The symbol uses the card background colour, so it reads as a cut-out on the
                    // gold badge.
                    Text("₿", color = palette.cardBackground, style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold))
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Both buttons get weight 1f, so they split the width left after the 12 dp gap
                // equally. The boolean is true for deposit and false for withdraw.
                ActionButton(stringResource(R.string.home_deposit), true, onDeposit, Modifier.weight(1f), palette)
                ActionButton(stringResource(R.string.home_withdraw), false, onWithdraw, Modifier.weight(1f), palette)
            }
        }
    }
}
