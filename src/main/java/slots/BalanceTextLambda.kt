/*
 * Shows a balance as one bold line of text inside a column slot, made of the amount followed by
 * its currency code. The amount, currency and color are fixed when the object is built.
 */
package slots

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Currency
import java.math.BigDecimal

internal class BalanceTextLambda(
    val amount: BigDecimal,
    val currency: Currency,
    val textColor: Color,
) : @Composable (ColumnScope, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(
        p1: ColumnScope,
        p2: Composer?,
        p3: Int,
    ) {
        // stripTrailingZeros followed by toPlainString drops trailing zeros without using
        // scientific notation, so 12.500 shows as "12.5" and 100 stays "100".
        Text(
            text = "${amount.stripTrailingZeros().toPlainString()} ${currency.code}",
            color = textColor,
            style =
                MaterialTheme.typography.titleLarge.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                ),
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
        )
    }
}
