/*
 * Shows a win amount as bold green text with a leading plus sign. The number is formatted by
 * formatBetAmount with the given Currency, and the colour comes from the palette's successGreen.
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
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

@Composable
internal fun ColumnScope.LastWins(
    amount: BigDecimal,
    formatter: Currency,
    palette: CasinoColors
) {
    // The plus sign is always added, even for zero.
    val text = "+" + formatBetAmount(formatter, amount)
    // The padding sits on the Text itself, so the spacing around the amount moves with it inside
    // the enclosing Column.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        color = palette.successGreen,
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )
}
