/*
 * Draws a centered result banner: a bold headline label and, below it, the win amount with a plus
 * sign in the same color. The amount line appears only when something was won, and the spacer sits
 * between the label and the amount.
 */
package blackjack.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Currency
import java.math.BigDecimal

@Composable
private fun ResultBannerContent(
    label: String,
    labelColor: Color,
    winAmount: BigDecimal,
    currency: Currency
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = labelColor
        )
        // A zero or negative amount, as for a push or loss, leaves only the label.
        if (winAmount > BigDecimal.ZERO) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "+${formatAmount(currency, winAmount)}",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = labelColor
            )
        }
    }
}
