/*
 * Lays out one horizontal row with an emoji, a fixed 6 dp gap and the amount text, so the two
 * items stay side by side at a set distance whatever the amount's width.
 */
package crash.ui

import com.soldedor.android.feature.crash.formatAmount

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ColumnScope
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
import theme.CasinoColors
import java.math.BigDecimal

// Card content showing the formatted balance next to a money icon.
class CrashAmountContent(
    private val amount: BigDecimal,
    private val details: Currency,
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Padding is 12 dp left and right and 8 dp top and bottom; vertical centring lines up the
        // 16 sp emoji with the taller title text.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("💰", fontSize = 16.sp)
            Spacer(Modifier.width(6.dp))
            // formatAmount takes the currency first and the amount second; the theme's titleMedium
            // style is copied with only the weight changed, so its size and spacing still come
            // from the theme.
            Text(
                text = formatAmount(details, amount),
                color = colors.goldAccent,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
