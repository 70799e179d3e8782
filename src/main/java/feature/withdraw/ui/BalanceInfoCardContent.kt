/*
 * Renders one row of a card inside a Column. On the left is a localized label in the secondary
 * text color, and on the right is the available amount with its asset name in bold gold. The
 * caller supplies the colors, asset and amount, and nothing here holds state.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Asset
import com.soldedor.android.R
import theme.CasinoColors
import java.math.BigDecimal

@Composable
fun ColumnScope.BalanceInfoCardContent(
    colors: CasinoColors,
    currency: Asset,
    amount: BigDecimal,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.withdraw_available_balance),
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // toPlainString keeps stripped values out of exponent form. For example, 100 strips to
        // 1E+2 but still prints as "100", and 1.2500 prints as "1.25".
        Text(
            // Plain amount without trailing zeros, followed by the asset code
            text = amount.stripTrailingZeros().toPlainString() + " " + currency.name,
            color = colors.goldAccent,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )
    }
}
