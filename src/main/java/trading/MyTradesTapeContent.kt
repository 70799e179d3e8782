/*
 * Renders the user's trade history as a four-column table of time, side, price and quantity.
 * showMyTradesTape builds one remembered time formatter and hands it, with the trades and colors,
 * to the private content function inside the card. That function shows either a single empty-state
 * message or a header row followed by one row per trade, in list order. Buy and sell are labelled
 * and coloured from the palette.
 */
package trading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.SpotMyTrade
import app.model.TradeSide
import com.soldedor.android.R
import theme.CasinoColors
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * محتوى بطاقة MyTradesTape: جدول صفقات المستخدم مع رأس أعمدة.
 */
@Composable
private fun ColumnScope.MyTradesTapeContent(
    trades: List<SpotMyTrade>,
    colors: CasinoColors,
    timeFormatter: DateTimeFormatter,
) {
    // The scroll sits inside a card whose height is capped, so this column gets a finite maximum
    // and scrolls rather than growing without limit.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // With no trades, only the message is shown and the header row is skipped entirely.
        if (trades.isEmpty()) {
            Text(
                stringResource(R.string.trading_no_my_trades),
                color = colors.textMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            // Header weights 0.3, 0.2, 0.25 and 0.25 sum to 1.0 and equal the weights used in each
            // trade row, so every header lines up over its data column.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    stringResource(R.string.trading_tape_time),
                    modifier = Modifier.weight(0.3f),
                    color = Color.Gray,
                    style = MaterialTheme.typography.labelSmall,
                )
                Text(
                    stringResource(R.string.trading_side),
                    modifier = Modifier.weight(0.2f),
                    color = Color.Gray,
                    style = MaterialTheme.typography.labelSmall,
                )
                Text(
                    stringResource(R.string.trading_price),
                    modifier = Modifier.weight(0.25f),
                    color = Color.Gray,
                    style = MaterialTheme.typography.labelSmall,
                )
                Text(
                    stringResource(R.string.trading_quantity),
                    modifier = Modifier.weight(0.25f),
                    color = Color.Gray,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Separates the header from the first trade row.
            Spacer(Modifier.height(4.dp))
            trades.forEach { trade ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The formatter carries the device zone, so the timestamp is converted to
                    // local wall time before it is printed as HH:mm:ss.
                    Text(
                        timeFormatter.format(trade.createdAt),
                        modifier = Modifier.weight(0.3f),
                        color = colors.textMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Both whens are used as expressions, so they must cover every TradeSide;
                    // adding a side value will fail to compile until a branch is added in each.
                    val sideColor = when (trade.side) {
                        TradeSide.Buy -> colors.successGreen
                        TradeSide.Sell -> colors.dangerRed
                    }
                    val sideLabel = when (trade.side) {
                        TradeSide.Buy -> stringResource(R.string.trading_buy)
                        TradeSide.Sell -> stringResource(R.string.trading_sell)
                    }
                    Text(
                        sideLabel,
                        modifier = Modifier.weight(0.2f),
                        color = sideColor,
                        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                    )
                    // Price and quantity use the same formatDecimal call with 6, so the two
                    // numeric columns are formatted alike.
                    Text(
                        formatDecimal(trade.price, 6),
                        modifier = Modifier.weight(0.25f),
                        color = colors.textPrimary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        formatDecimal(trade.quantity, 6),
                        modifier = Modifier.weight(0.25f),
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // A spacer follows every row, including the last, so the list ends with 4dp of
                // space.
                Spacer(Modifier.height(4.dp))
            }
        }
    }
}

/**
 * The user's own trades in a card, times in the device's zone. The card's height is bounded, as the
 * table scrolls inside it.
 */
@Composable
fun showMyTradesTape(trades: List<SpotMyTrade>, colors: CasinoColors) {
    // remember builds the formatter once for this call site. The zone is read at that moment and
    // kept for as long as the call stays in composition.
    val timeFormatter = remember { DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault()) }
    // The 240dp cap bounds the card. A short list makes it shorter, and a longer one scrolls
    // within the cap.
    Card(
        modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        MyTradesTapeContent(trades, colors, timeFormatter)
    }
}
