/*
 * Renders a card with a label and the total balance, centered over a diagonal gradient of the card
 * colors. When hideBalance is set, the amount is replaced by a placeholder in the muted color.
 * Otherwise it is formatted as US dollars in the gold accent.
 */
package app.balance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

@Composable
fun TotalBalanceCard(
    balance: BigDecimal,
    hideBalance: Boolean,
    colors: CasinoColors,
) {
    Card {
        // The gradient runs background, light, background, so the lighter tone sits in the middle.
        // The 20dp rounded shape applies only to the background drawn here. Padding comes after
        // the background, so the painted area fills the width and the content is inset 24dp inside
        // it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            colors.cardBackground,
                            colors.cardBackgroundLight,
                            colors.cardBackground
                        )
                    ),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(24.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.balance_total_balance),
                    style = MaterialTheme.typography.bodyLarge,
                    color = colors.textSecondary
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = if (hideBalance) {
                        "---"
                    } else {
                        // Locale.US is used whatever the device locale, so 1234.5 shows as
                        // $1,234.50.
                        NumberFormat.getCurrencyInstance(Locale.US).format(balance.toDouble())
                    },
                    style = MaterialTheme.typography.displaySmall.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = if (hideBalance) { colors.textMuted } else { colors.goldAccent }
                )
            }
        }
    }
}
