/*
 * Renders a bet amount as bold, title-sized text inside a column, and switches its color depending
 * on whether the amount is selected.
 */
package roulette.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import theme.CasinoColors

@Composable
fun ColumnScope.BetAmountLabel(
    amount: BigDecimal,
    selected: Boolean,
    colors: CasinoColors,
) {
    // stripTrailingZeros followed by toPlainString drops fractional zeros without using scientific
    // notation, so 25.00 shows as 25 and 1E+2 shows as 100.
    val amountText = amount.stripTrailingZeros().toPlainString()
    val style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
    val color = if (selected) {
        colors.cardBackground
    } else {
        colors.textPrimary
    }
    val modifier = Modifier
        .padding(horizontal = 20.dp, vertical = 12.dp)
    Text(
        text = amountText,
        style = style,
        color = color,
        modifier = modifier,
    )
}
