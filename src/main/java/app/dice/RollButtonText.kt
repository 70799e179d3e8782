/*
 * Shows a wager amount and a currency symbol as one bold label, with fixed 18sp text and 14 by 6
 * dp padding.
 */
package app.dice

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
fun ColumnScope.RollButtonText(
    multiplier: BigDecimal,
    suffix: Currency,
    textColor: Color
) {
    // stripTrailingZeros plus toPlainString prints 2.50 as 2.5 and 10.00 as 10, never in exponent
    // form, and one space separates the amount from the symbol.
    val wagerText =
        "${multiplier.stripTrailingZeros().toPlainString()} ${suffix.symbol}"
    val textStyle = MaterialTheme.typography.titleLarge.copy(
        fontSize = 18.sp,
        fontWeight = FontWeight.ExtraBold
    )
    Text(
        text = wagerText,
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
        color = textColor,
        style = textStyle
    )
}
