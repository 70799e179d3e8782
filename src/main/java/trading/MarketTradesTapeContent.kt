/*
 * Renders a pair's public trades as a tape of time, price and quantity rows that scrolls inside a
 * height-capped card. showMarketTradesTape builds one time formatter, keeps it across
 * recompositions, and hands it with the trades and colours to MarketTradesTapeContent, which lays
 * out the rows. An empty list shows a single muted message instead of rows. Price and quantity
 * both go through formatDecimal with 6 as its second argument.
 */
package trading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import app.model.SpotTrade
import theme.CasinoColors
import java.time.format.DateTimeFormatter
import java.time.ZoneId
import java.time.temporal.TemporalAccessor

/**
 * Rows follow list order, with no sorting or grouping. Each row spreads its three cells across the
 * full width: time at the left, quantity at the right, price between them.
 */
@Composable
fun ColumnScope.MarketTradesTapeContent(
    marketTrades: List<SpotTrade>,
    colors: CasinoColors,
    timeFormatter: java.time.format.DateTimeFormatter,
) {
    // The column scrolls vertically, and the caller's card caps it at 240dp, so a long tape
    // scrolls inside the card rather than growing it.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        if (marketTrades.isEmpty()) {
            Text(
                text = stringResource(R.string.trading_no_trades_yet),
                color = colors.textMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            marketTrades.forEach { trade ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The formatter gives hours, minutes and seconds only, so trades on different
                    // days but at the same clock time print the same.
                    Text(
                        text = timeFormatter.format(trade.createdAt as TemporalAccessor),
                        color = colors.textMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        text = formatDecimal(trade.price, 6),
                        color = colors.textPrimary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        text = formatDecimal(trade.quantity, 6),
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The 4dp gap also follows the last row, so the tape ends with trailing space.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

/**
 * The pair's public trades in a card, times in the device's zone. The card's height is bounded, as
 * the tape scrolls inside it.
 */
@Composable
fun showMarketTradesTape(marketTrades: List<SpotTrade>, colors: CasinoColors) {
    // withZone lets the pattern read clock fields from values that carry no zone of their own,
    // such as an Instant. The zone is read once, when the formatter is remembered.
    val timeFormatter = remember { DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault()) }
    Card(
        modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        MarketTradesTapeContent(marketTrades, colors, timeFormatter)
    }
}
