package trading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.LoadState
import com.soldedor.android.R
import theme.CasinoColors

/** One price level of the order book as its column shows it: price and quantity already formatted. */
data class OrderBookRow(
    val priceText: String,
    val quantityText: String,
)

/**
 * The snapshot's book as two columns side by side: the asks under the sell label in red, the bids
 * under the buy label in green, each level's price and quantity with six decimals as the tapes show
 * them.
 */
@Composable
fun LoadState.showOrderBookRow(colors: CasinoColors) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        DeferredComposableCall(0, stringResource(R.string.trading_sell), asks.map { OrderBookRow(formatDecimal(it.price, 6), formatDecimal(it.quantity, 6)) }, colors.dangerRed, Modifier.weight(1f))()
        DeferredComposableCall(0, stringResource(R.string.trading_buy), bids.map { OrderBookRow(formatDecimal(it.price, 6), formatDecimal(it.quantity, 6)) }, colors.successGreen, Modifier.weight(1f))()
    }
}
