/*
 * Shows another player's win amount as a single line of text inside the card, with a plus sign in
 * front.
 */
package crash.ui

import com.soldedor.android.feature.crash.formatAmount

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Currency
import java.math.BigDecimal

/**
 * Content inside the card capsule: +amount, medium weight.
 */
@Composable
internal fun ColumnScope.OtherPlayerWinCardContent(
    amount: BigDecimal,
    currency: Currency,
    color: Color
) {
    // The plus is added in front of whatever formatAmount returns for the currency, and 8dp
    // horizontal and 4dp vertical padding set the space around the text inside the capsule.
    Text(
        text = "+${formatAmount(currency, amount)}",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = color,
        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium)
    )
}
