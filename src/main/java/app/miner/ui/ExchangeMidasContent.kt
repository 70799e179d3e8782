/*
 * Renders the body of the exchange prompt: a small secondary-colored caption above the amount,
 * shown in bold gold with an "XMID" suffix. Because invoke is an extension on ColumnScope, it can
 * only be called from inside a column, where it adds its own padded column.
 */
package app.miner.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import java.math.BigDecimal
import theme.CasinoColors

class ExchangeMidasContent(
    private val colors: CasinoColors,
    private val amount: BigDecimal
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The 16dp padding is applied on all sides of this inner column, separate from any padding
        // the surrounding column adds.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                stringResource(R.string.miner_exchange_you_will_get),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
            // toPlainString keeps the amount out of exponent form, so BigDecimal("1E+3") shows as
            // "1000 XMID" rather than "1E+3 XMID".
            Text(
                "${amount.toPlainString()} XMID",
                color = colors.goldAccent,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}
