/*
 * Builds a bet panel. It has a heading over a horizontal row of bet-amount chips, a heading over a
 * fixed row of line-count chips, and a row with the total bet in the session's currency. Every
 * value shown comes from constructor properties, and choices leave only through onBetSelected and
 * onLinesSelected. The panel therefore keeps no state of its own and shows a new selection only
 * when it is built again with new values.
 */
package slots

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import java.math.BigDecimal
import lists.ContentLambdaWithSuppressedParameter
import theme.CasinoColors

class BetSelectorContent(
    private val colors: CasinoColors,
    private val bets: List<BigDecimal>,
    private val currentBet: BigDecimal,
    private val onBetSelected: (BigDecimal) -> Unit,
    private val selectedLines: Int,
    private val onLinesSelected: (Int) -> Unit,
    private val totalBet: BigDecimal,
    private val uiState: SlotUiState,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override operator fun invoke(columnScope: ColumnScope) {
        // The column scope passed in is not used; the content sits in its own padded Column.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(id = R.string.slots_bet_amount),
                style =
                    MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                color = colors.textPrimary,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The bet chips come from a content object built from the bet list, current bet,
            // colors and callback; the row scrolls sideways and composes only the chips in view.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content =
                    ContentLambdaWithSuppressedParameter(
                        bets,
                        currentBet,
                        colors,
                        onBetSelected,
                        1,
                    ),
                contentPadding = PaddingValues(vertical = 12.dp, horizontal = 12.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.slots_lines),
                style =
                    MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                color = colors.textPrimary,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The line choices are fixed at 1, 3 and 5, so a selectedLines of any other value
            // leaves no chip marked. A tap reports the chip's number itself, not its position.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    listOf(1, 3, 5).forEach { line ->
                        showBetChip(
                            text = line.toString(),
                            isSelected = line == selectedLines,
                            onClick = { onLinesSelected(line) },
                            colors = colors,
                        )
                    }
                },
            )
            Spacer(modifier = Modifier.height(12.dp))
            // SpaceBetween puts the label at the left edge and the amount at the right. The total
            // is passed in, not computed here, so it shows whatever the caller derived.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(id = R.string.slots_total_bet),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Text(
                    text = formatAmount(uiState.currency, totalBet),
                    color = colors.goldAccent,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}
