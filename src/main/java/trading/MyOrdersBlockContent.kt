/*
 * Lays out open orders as stacked cards, one per list entry. Each card shows the order's UUID as
 * text and a cancel button that passes that UUID back through onCancelOrder. showMyOrdersBlock
 * loops over the list and calls the private row content inside each card. It then adds a
 * full-width progress bar under the row whose id equals cancellingId; a null cancellingId or no
 * match shows no bar.
 */
package trading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.trading.SpotOrder
import com.soldedor.android.R
import theme.CasinoColors
import java.util.UUID

/** محتوى بطاقة أمر واحد ضمن MyOrdersBlock. */
@Composable
private fun ColumnScope.MyOrdersBlockContent(
    orderId: UUID,
    colors: CasinoColors,
    onCancelOrder: (UUID) -> Unit,
) {
    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the id column all the width the button leaves, so a long UUID wraps here
        // instead of pushing the button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                orderId.toString(),
                color = colors.textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The lambda captures this card's orderId, so each button reports its own order and the
        // caller decides what cancelling does.
        Button(onClick = { onCancelOrder(orderId) }) {
            Text(stringResource(R.string.trading_cancel))
        }
    }
}

/**
 * The user's open orders, a card each with its cancel button; the order being cancelled shows a
 * progress bar in its card until the hub answers.
 */
@Composable
fun showMyOrdersBlock(orders: List<SpotOrder>, cancellingId: UUID?, onCancelOrder: (UUID) -> Unit, colors: CasinoColors) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // An empty orders list renders an empty Column with no placeholder message.
        orders.forEach { order ->
            Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colors.cardBackground)) {
                // A Card's content lambda is a ColumnScope, which is what lets the private
                // ColumnScope extension be called here.
                MyOrdersBlockContent(order.id, colors, onCancelOrder)
                if (order.id == cancellingId) LinearProgressIndicator(Modifier.fillMaxWidth())
            }
        }
    }
}
