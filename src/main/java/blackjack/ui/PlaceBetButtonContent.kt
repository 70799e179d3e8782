/*
 * Draws the label inside the place-bet button as a bold, centred title that fills the width with
 * 16dp padding. The text is the localised place-bet string with the bet amount formatted for the
 * selected currency. Its colour depends on whether the button is enabled and on the theme.
 */
package blackjack.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Currency
import com.soldedor.android.R
import theme.CasinoColors
import java.math.BigDecimal

/** Card content of the place-bet button. */
internal class PlaceBetButtonContent(
  private val colors: CasinoColors,
  private val selectedCurrency: Currency,
  private val betAmount: BigDecimal,
  private val enabled: Boolean,
) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // formatAmount turns the currency and bet amount into text, which is passed as the
            // argument of the blackjack_place_bet string resource.
            Text(
                text = stringResource(R.string.blackjack_place_bet, formatAmount(selectedCurrency, betAmount)),
                fontWeight = FontWeight.Bold,
                color = if (enabled) {
                    // Enabled text uses the card background colour in dark themes and white
                    // otherwise. Disabled text uses the secondary text colour in any theme.
                    if (colors.isDark) colors.cardBackground else Color.White
                } else colors.textSecondary,
                style = MaterialTheme.typography.titleLarge
            )
        }
  }
}
