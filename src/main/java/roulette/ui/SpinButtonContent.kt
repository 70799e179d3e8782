/*
 * Shows a bet amount followed by its currency code as extra-bold 18sp text in the caller's color.
 */
package roulette.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Currency
import java.math.BigDecimal

@Composable
private fun ColumnScope.SpinButtonContent(amount: BigDecimal, currency: Currency, color: Color) {
    // The amount is printed without trailing zeros or exponent form. For example, 100.00 strips to
    // 1E+2, and toPlainString prints that as 100.
    Text(
        text = "${amount.stripTrailingZeros().toPlainString()} ${currency.code}",
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
        style = MaterialTheme.typography.titleLarge.copy(
            fontWeight = FontWeight.ExtraBold,
            fontSize = 18.sp,
        ),
        color = color,
    )
}
