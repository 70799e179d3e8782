/*
 * Renders a currency code as bold, padded text whose color depends on the chip's state and the
 * theme. Selected and locked chips get the same color, and that color differs between dark and
 * light themes.
 */
package slots

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Currency
import theme.CasinoColors

class CurrencyChip(

    private val currency: Currency,

    private val isSelected: Boolean,

    private val isLocked: Boolean,

    private val colors: CasinoColors,

) {

    @Composable

    operator fun invoke(columnScope: ColumnScope) {

        Text(

            text = currency.code,

            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),

            color = when {

                // The dark-theme check must come before the next branch; otherwise a selected chip
                // in a dark theme would match that branch and be drawn white.
                colors.isDark && (isLocked || isSelected) -> colors.cardBackground

                isLocked || isSelected -> Color.White

                else -> colors.textPrimary

            },

            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),

        )

    }

}
