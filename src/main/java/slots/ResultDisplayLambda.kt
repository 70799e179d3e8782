/*
 * Shows the slot outcome area as a centered column whose content depends on the spinning flag and
 * the last spin result. The branches are checked in order and only one is drawn: a spinning
 * indicator, a win summary, a no-win message or a prompt to spin. All inputs come from the
 * constructor, so a changed state needs a new instance.
 */
package slots

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import app.model.Currency
import app.model.ReelSymbol
import app.model.SlotSpinResult
import theme.CasinoColors
import java.math.BigDecimal

internal class ResultDisplayLambda(
    val isSpinning: Boolean,
    val colors: CasinoColors,
    val result: SlotSpinResult?,
    val currency: Currency,
) : @Composable (ColumnScope, Composer?, Int) -> Unit {
    @Composable override fun invoke(p1: ColumnScope, p2: Composer?, p3: Int) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when {
                // This branch is checked first, so a result kept from an earlier spin is hidden
                // while a new spin runs.
                isSpinning -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        strokeWidth = 3.dp,
                        color = colors.goldAccent,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.slots_spinning),
                        color = colors.textSecondary,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                // BigDecimal comparison uses compareTo, so a totalWin of 0.00 counts as no win and
                // falls through to the next branch.
                result != null && result.totalWin > BigDecimal.ZERO -> {
                    // A jackpot is a winning line made only of sevens
                    val isJackpot = result.winLines.any { line ->
                        line.symbols.all { it == ReelSymbol.Seven }
                    }
                    // A jackpot gets gold text and its own label. Any other win uses the success
                    // green.
                    Text(
                        text = if (isJackpot) "🎉 ${stringResource(R.string.slots_jackpot)} 🎉"
                        else "✨ ${stringResource(R.string.slots_win)} ✨",
                        color = if (isJackpot) colors.goldAccent else colors.successGreen,
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The total gets a plus sign in front, and its formatting is left to
                    // formatAmount with the game currency.
                    Text(
                        text = "+" + formatAmount(currency, result.totalWin),
                        color = colors.successGreen,
                        style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                    )
                    // The spacer is added only when there are lines to list, so a win with no
                    // lines ends right after the total.
                    if (result.winLines.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // Each winning line becomes one row: its symbols' emoji separated by
                        // spaces, then the multiplier. For example, three symbols with multiplier
                        // 5 show as the three emoji followed by " × 5".
                        result.winLines.forEach { line ->
                            Text(
                                text = line.symbols.joinToString(" ") { it.emoji } +
                                    " × " + line.multiplier,
                                color = colors.textSecondary,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }

                // This branch is reached for a non-null result whose total is zero or negative.
                result != null -> {
                    Text(
                        text = stringResource(R.string.slots_no_win),
                        color = colors.textMuted,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                else -> {
                    // This branch shows when nothing is spinning and there is no result yet, as
                    // before the first spin.
                    Text(
                        text = stringResource(R.string.slots_spin_to_play),
                        color = colors.textMuted,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}
