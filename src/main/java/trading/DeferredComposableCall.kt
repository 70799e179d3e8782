/*
 * Holds the arguments for one of two composable calls and makes that call later: kind 0 draws an
 * order book column from a row list, any other kind draws a stat card from a string.
 */
package trading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import wallet.showStatMiniCard

internal class DeferredComposableCall(
    val kind: Int,
    val text: String,
    val value: Any,
    val color: Color,
    val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        if (kind == 0) {
            val rows = value as List<OrderBookRow>
            showOrderBookColumn(text, rows, color, modifier)
            return
        }
        val statText = value as String
        showStatMiniCard(text, statText, color, modifier)
    }
}
