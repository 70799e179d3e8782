/*
 * Shows a bet amount as bold, title-sized text with fixed padding, and picks the text color from
 * the selected and enabled flags.
 */
package crash.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.CasinoColors
import java.math.BigDecimal

internal class BetAmountLabel(
    private val amount: BigDecimal,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // stripTrailingZeros followed by toPlainString turns 2.50 into "2.5" and 10.00 into "10",
        // with no exponent form; when either flag is set the text uses the card background color,
        // otherwise the primary text color.
        Text(
            text = amount.stripTrailingZeros().toPlainString(),
            modifier = Modifier.padding(
                horizontal = 20.dp,
                vertical = 12.dp
            ),
            color = if (selected || enabled) colors.cardBackground else colors.textPrimary,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold
            ),
        )
    }
}
