/*
 * Renders one entry of a list of amounts as a rounded card inside a lazy list. The card's
 * background comes from the theme, and the amount itself is drawn by LastWinAmount using the
 * shared UI state.
 */
package slots

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import theme.CasinoColors

internal class BetCardItem(
    private val items: List<BigDecimal>,
    private val theme: CasinoColors,
    private val uiState: SlotUiState,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val amount = items[index]
        Card(
            shape = RoundedCornerShape(8.dp),
            colors =
                CardDefaults.cardColors(
                    containerColor =
                        if (theme.isDark) {
                            // Dark themes get a translucent tint of the success green, while light
                            // themes use one fixed colour.
                            theme.successGreen.copy(alpha = 0.2f)
                        } else {
                            Color(0xFFE8F5E9)
                        },
                ),
        ) {
            LastWinAmount(
                amount = amount,
                userState = uiState,
                colors = theme,
            )
        }
    }
}
