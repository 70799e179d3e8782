/*
 * Renders the network-fee row of a card inside a Column, with an icon and localized label on the
 * left and the fee amount with its asset name on the right. It formats the amount the same way as
 * the available-balance row, but in semibold primary text instead of bold gold.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Asset
import com.soldedor.android.R
import theme.CasinoColors
import java.math.BigDecimal

@Composable
fun ColumnScope.FeeCardContent(
    colors: CasinoColors,
    currency: Asset,
    amount: BigDecimal,
) {
    Row(
        Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and label sit in their own Row, so SpaceBetween sees only two children and
        // keeps the pair together at the start edge.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("⛽", fontSize = 16.sp)
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(R.string.withdraw_network_fee),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // For example, an amount of 0.000500 prints as "0.0005" followed by a space and the asset
        // name.
        Text(
            // Plain fee amount without trailing zeros, followed by the asset code
            text = amount.stripTrailingZeros().toPlainString() + " " + currency.name,
            color = colors.textPrimary,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}
