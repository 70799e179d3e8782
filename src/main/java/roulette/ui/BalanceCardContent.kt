/*
 * Renders one balance row inside a Column: a money-bag emoji, a small gap, then the balance
 * formatted through formatBetAmount with the given Currency, drawn bold in the gold accent colour.
 */
package roulette.ui

import androidx.compose.foundation.layout.ColumnScope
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

internal class BalanceCardContent(
    private val balance: BigDecimal,
    private val formatter: Currency,
    private val colors: CasinoColors,
) {
    /**
     * The operator is an extension on ColumnScope, so it can only be invoked from within a
     * Column's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("💰", fontSize = 16.sp)
            Spacer(Modifier.width(6.dp))
            // Formatting is delegated to formatBetAmount, and the theme's titleMedium style is
            // copied so that only the font weight changes.
            Text(
                text = formatBetAmount(formatter, balance),
                color = colors.goldAccent,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
