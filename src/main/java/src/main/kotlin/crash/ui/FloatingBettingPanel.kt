/*
 * Holds the panel's bet limits, options, callbacks, colors and enabled flag, and lays them out as
 * a full-width column when invoked. The selector receives the amount callback and the button
 * receives the place-bet callback and enabled flag. The two children share only the colors.
 */
package crash.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors
import java.math.BigDecimal

/**
 * Content of the floating betting panel: the bet amount selector stacked
 * above a full-width Place Bet button.
 */

private class FloatingBettingPanel(
    private val minBet: BigDecimal,
    private val maxBet: BigDecimal,
    private val betOptions: List<BigDecimal>,
    private val onAmountSelected: (BigDecimal) -> Unit,
    private val colors: CasinoColors,
    private val onPlaceBet: () -> Unit,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // The 16 dp padding applies inside the full width, and spacedBy puts 12 dp only between
        // the two children, not before the first or after the last.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            Arrangement.spacedBy(
                12.dp
            )
        ) {
            showBetAmountSelector(
                minBet = minBet,
                maxBet = maxBet,
                betOptions = betOptions,
                onAmountSelected = onAmountSelected,
                colors = colors)
            // The button gets its own fillMaxWidth modifier so it can span the padded column
            // instead of sizing to its label.
            showPlaceBetButton(
                onPlaceBet = onPlaceBet,
                enabled = enabled,
                colors = colors,
                modifier = Modifier.fillMaxWidth())
        }
    }
}
