/*
 * Shows the balance as a row: a money-bag emoji, a small gap, then the amount formatted for the
 * user's currency in bold gold.
 */
package slots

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

@Composable
internal fun SlotAmountRow(tallyDisplay: BigDecimal, userCurrency: Currency, c: CasinoColors) {
    // Vertical centering lines up the emoji and the amount text even when their heights differ.
    Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("💰", fontSize = 16.sp)
        Spacer(Modifier.width(6.dp))
        // formatAmount builds the text from the currency and the raw tally value.
        Text(formatAmount(userCurrency, tallyDisplay), color = c.goldAccent, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
    }
}
