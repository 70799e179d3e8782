/*
 * Shows one amount from a list as a small rounded card whose bold label is the amount formatted
 * for the given currency with a plus sign in front, for use inside a lazy list item.
 */
package crash.ui

import com.soldedor.android.feature.crash.formatAmount

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

@Composable
fun LazyItemScope.HighlightedItemCard(
    index: Int,
    items: List<BigDecimal>,
    colors: CasinoColors,
    currency: Currency
) {
    // index must lie within items, or this throws IndexOutOfBoundsException.
    val amount = items[index]
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = when {
                // Dark themes tint the card with the success green at 20% opacity; light themes
                // use a fixed literal color instead.
                colors.isDark -> colors.successGreen.copy(alpha = 0.2f)
                else -> Color(0xFFE8F5E9)
            }
        )
    ) {
        // The text stays in success green in both themes.
        Text(
            text = "+${formatAmount(currency, amount)}",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = colors.successGreen,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )
    }
}
