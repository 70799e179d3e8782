package roulette.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

/**
 * List item that shows one entry of [amounts] inside a rounded card.
 */
class LazyCardItem(
    private val amounts: List<BigDecimal>,
    private val currency: Currency,
    private val style: CasinoColors
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The dark theme tints successGreen at 20% alpha; the light theme uses a fixed container
        // color instead.
        Card(
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (style.isDark) style.successGreen.copy(alpha = 0.2f) else Color(
                    0xFFE8F5E9
                )
            ),
        ) {
            // LastWins runs with the card's scope as its receiver.
            // amounts[index] throws if index is outside the list.
            LastWins(
                amount = amounts[index],
                formatter = currency,
                palette = style
            )
        }
    }
}
