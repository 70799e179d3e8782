/*
 * Renders a bold, green, small label that shows an amount as a gain, formatted for a currency.
 */
package crash.ui

import com.soldedor.android.feature.crash.formatAmount

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

/**
 * The amount, currency and palette are fixed at construction, so each invocation draws the same
 * label.
 */
internal class DeltaLabelContent(
    private val amount: BigDecimal,
    private val config: Currency,
    private val palette: CasinoColors
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope): Unit {
        // The plus sign is always prepended, so if formatAmount returned 5.00, the label would
        // read +5.00.
        Text(
            text = "+" + formatAmount(config, amount),
            color = palette.successGreen,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                fontWeight = FontWeight.Bold
            )
        )
    }
}
