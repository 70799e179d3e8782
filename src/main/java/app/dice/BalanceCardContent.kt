/*
 * Draws one padded horizontal row with a money icon and the balance formatted for its currency. It
 * is an extension on ColumnScope, so it can only be placed inside a Column.
 */
package app.dice

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

/**
 * Balance row for a card column: an emoji icon, then the amount formatted by formatAmount for its
 * currency, in bold gold.
 */
@Composable
private fun ColumnScope.BalanceCardContent(
    amount: BigDecimal,
    currency: Currency,
    colors: CasinoColors,
) {
    // Vertical centering keeps the emoji and the amount text on a shared center line even though
    // they use different text sizes.
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "💰", fontSize = 16.sp)
        // The 6 dp spacer is the only gap between the icon and the amount, while the row's 12 dp
        // horizontal padding applies only at the outer edges.
        Spacer(modifier = Modifier.width(6.dp))
        // The currency decides the formatting, so its decimal places and symbol follow
        // formatAmount for that currency.
        Text(
            text = currency.formatAmount(amount),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold
            ),
            color = colors.goldAccent
        )
    }
}
