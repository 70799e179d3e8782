/*
 * Lays out the content of the potential-win card. A full-width row puts a localized title on the
 * left and the formatted amount on the right in the success colour. An optional cash-out hint line
 * can appear below that row. All values come from the constructor, so showing a different amount
 * needs a new instance.
 */
package crash.ui

import com.soldedor.android.feature.crash.formatAmount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors
import app.model.Currency
import java.math.BigDecimal

class PotentialWinDisplay(
    private val colors: CasinoColors,
    val currency: Currency,
    val potentialWin: BigDecimal,
    private val showCashOutHint: Boolean,
) {
    // Content of the card that shows the potential win
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // Padding is applied after fillMaxWidth, so the content sits 16 dp inside the card's full
        // width.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // SpaceBetween pushes the title and the amount to opposite edges, and CenterVertically
            // lines up their different text sizes (titleMedium and bold titleLarge).
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.crash_potential_win),
                    style = MaterialTheme.typography.titleMedium,
                    color = colors.textPrimary
                )
                Text(
                    text = formatAmount(
                        currency, potentialWin,
                    ),
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = colors.successGreen
                )
            }
            // The 4 dp spacer and the hint are both added only when showCashOutHint is true, so no
            // gap is left when the hint is hidden.
            if (showCashOutHint) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "\uD83D\uDC9A ${stringResource(R.string.crash_cash_out_hint)}",
                    style = MaterialTheme.typography.bodySmall,
                    color = colors.successGreen,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
