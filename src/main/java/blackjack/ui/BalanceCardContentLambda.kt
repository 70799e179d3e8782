/*
 * Renders the balance chip's inner row: a fixed leading symbol, a small gap, then the balance
 * formatted for its currency in bold gold text. The amount and currency are fixed when the object
 * is built, so a changed balance needs a new instance. The formatted text depends on formatAmount,
 * and only the color and weight are set here.
 */
package blackjack.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Currency
import java.math.BigDecimal
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import theme.CasinoColors

class BalanceCardContentLambda(
    private val balance: BigDecimal,
    private val gameState: Currency,
    private val colors: CasinoColors
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "\uD83D\uDCB0",
                fontSize = 16.sp
            )
            // A fixed 6dp gap keeps the symbol from touching the amount at every balance width.
            Spacer(modifier = Modifier.width(6.dp))
            // The arguments are passed currency first, then amount.
            val s = formatAmount(gameState, balance)
            // Copying titleMedium keeps the theme's size and spacing and changes only the weight
            // to bold.
            val style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            Text(
                text = s,
                color = colors.goldAccent,
                style = style
            )
        }
    }
}
