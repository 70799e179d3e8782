package app.dice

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

/**
 * Card content showing a won amount, prefixed with a plus sign.
 */
class PayoutLabelContent(
    private val amount: BigDecimal,
    private val currency: Currency,
    private val colors: CasinoColors,
) {
    /**
     * The text is always drawn in successGreen.
     */
    @Composable
    fun ColumnScope.Content() {
        // The plus sign is prepended to whatever formatAmount returns, so a formatted "1.50" is
        // shown as "+1.50".
        val s = "+" + currency.formatAmount(amount)
        Text(
            text = s,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = colors.successGreen,
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold),
        )
    }
}
