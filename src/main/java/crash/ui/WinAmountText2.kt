/*
 * Shows a won amount as large white bold text in a Column, prefixed with a plus sign.
 */
package crash.ui

import com.soldedor.android.feature.crash.formatAmount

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

/**
 * 获胜金额显示文本。
 */
@Composable
fun ColumnScope.WinAmountText2(
    winAmount: BigDecimal,
    currency: Currency,
) {
    // formatAmount formats winAmount for currency. The style keeps the rest of displayMedium but
    // forces 48 sp and bold. The padding adds 32 dp on each side and 24 dp above and below.
    Text(
        text = "+" + formatAmount(currency, winAmount),
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
        style = MaterialTheme.typography.displayMedium.copy(
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold,
        ),
        color = Color.White,
    )
}
