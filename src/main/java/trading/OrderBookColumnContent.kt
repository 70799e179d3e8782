/*
 * Draws one side of an order book: a coloured label, a gray header naming price and quantity, then
 * at most 24 rows in a column capped at 200 dp tall. showOrderBookColumn wraps this in a Card and
 * invokes OrderBookColumnContent with the card's ColumnScope. The content receives that scope but
 * does not use it.
 */
package trading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R

internal class OrderBookColumnContent(
    val label: String,
    val labelColor: Color,
    val rows: List<OrderBookRow>
) {
    @Composable
    operator fun invoke(c: ColumnScope) {
        Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.Top) {
            Text(
                text = label,
                color = labelColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge
            )
            Spacer(Modifier.height(4.dp))
            // SpaceBetween pins price to the left edge and quantity to the right, the same as each
            // row below, so the headers sit over their values.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(stringResource(R.string.trading_price), color = Color.Gray, style = MaterialTheme.typography.labelSmall)
                Text(stringResource(R.string.trading_quantity), color = Color.Gray, style = MaterialTheme.typography.labelSmall)
            }
            // Rows share at most 200 dp of height with 2 dp gaps; 24 rows need 23 gaps, so 46 dp
            // goes to spacing alone. This column has no scroll modifier, so rows past the cap are
            // not given room.
            Column(
                modifier = Modifier.heightIn(max = 200.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // At most 24 rows are shown
                rows.take(24).forEach { row ->
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        // Prices take the side's label colour and quantities stay gray, so each
                        // column reads as belonging to its label.
                        Text(row.priceText, color = labelColor, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall)
                        Text(row.quantityText, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/** One side of the book in a card of its own. */
@Composable
fun showOrderBookColumn(label: String, rows: List<OrderBookRow>, labelColor: Color, modifier: Modifier) {
    // The Card's content lambda runs with ColumnScope as this, which is what gets passed to the
    // content object.
    Card(modifier) { OrderBookColumnContent(label, labelColor, rows)(this) }
}
