/*
 * Shows a win amount as bold text in the theme's success green. The amount is prefixed with a plus
 * and formatted by the currency held in the given slot state.
 */
package slots

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.CasinoColors
import java.math.BigDecimal

class LastWinAmount(

    private val amount: BigDecimal,

    private val userState: SlotUiState,

    private val colors: CasinoColors,

) {

    @Composable

    operator fun invoke(columnScope: ColumnScope) {

        Text(

            text = "+${userState.currency.formatAmount(amount)}",

            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),

            color = colors.successGreen,

            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),

        )

    }

}
