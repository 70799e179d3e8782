/*
 * Draws the roulette result panel in one of three states chosen from the constructor values. While
 * spinning is true it shows a progress indicator and a spinning label; once number is set it shows
 * a result row; otherwise it prompts the player to place a bet. In the result state, the number
 * picks both a badge color and a matching localized color name, and winnings decide between a
 * signed payout and a no-win message. The class keeps no state of its own, so callers pass fresh
 * values in a new instance and invoke it from inside a ColumnScope.
 */
package roulette.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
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
import java.math.BigDecimal
import theme.CasinoColors

/**
 * A fixed snapshot of what the panel draws: a null number means no result is available yet, and
 * winnings are only ever compared against zero to choose the payout line.
 */
class ResultDisplay(
    private val spinning: Boolean,
    private val colors: CasinoColors,
    private val number: Int?,
    private val winnings: BigDecimal,
    private val currency: Currency
) {
    /**
     * Because this is an operator extension on ColumnScope, callers need a ColumnScope receiver to
     * invoke it; it then emits its own full-width, centered Column inside that scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinning flag is checked before number, so a non-null result from an earlier
            // spin stays hidden until spinning becomes false.
            if (spinning) {
                // Spinning state
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = colors.goldAccent,
                    strokeWidth = 3.dp
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.roulette_spinning),
                    style = MaterialTheme.typography.bodyLarge,
                    color = colors.textSecondary
                )
            } else if (number != null) {
                // Result display
                val resultColor = when {
                    // Branch order matters: zero is matched before the redNumbers lookup, members
                    // of redNumbers take the second color, and every other number falls through to
                    // the third.
                    number == 0 -> Color(0xFF006400)
                    number in redNumbers -> Color(0xFFDC143C)
                    else -> Color(0xFF1A1A1A)
                }
                // This uses the same branch order as resultColor so the text name always agrees
                // with the badge fill; stringResource is resolved here because it has to be called
                // during composition.
                val colorName = when {
                    number == 0 -> stringResource(R.string.roulette_green)
                    number in redNumbers -> stringResource(R.string.roulette_red)
                    else -> stringResource(R.string.roulette_black)
                }

                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Number badge
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .background(resultColor, CircleShape)
                            .border(2.dp, colors.goldAccent, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is white whichever of the three fill colors the badge
                        // received.
                        Text(
                            text = number.toString(),
                            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                            color = Color.White
                        )
                    }

                    Spacer(Modifier.width(12.dp))

                    // Color name and winnings
                    Column {
                        Text(
                            text = colorName,
                            style = MaterialTheme.typography.titleMedium,
                            color = resultColor
                        )
                        // The check is a strict greater-than on BigDecimal, which uses compareTo,
                        // so a winnings of 0.00 counts as no win regardless of scale; any positive
                        // amount gets "+" in front of the formatBetAmount text.
                        Text(
                            text = if (winnings > BigDecimal.ZERO) {
                                "+" + formatBetAmount(currency, winnings)
                            } else {
                                stringResource(R.string.roulette_no_win)
                            },
                            style = if (winnings > BigDecimal.ZERO) {
                                // The same winnings test is repeated for text, style and color, so
                                // all three switch together; changing the threshold means editing
                                // all three places.
                                MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                            } else {
                                MaterialTheme.typography.bodyMedium
                            },
                            color = if (winnings > BigDecimal.ZERO) {
                                colors.successGreen
                            } else {
                                colors.textMuted
                            }
                        )
                    }
                }
            } else {
                // Initial state - prompt to play
                Text(
                    text = stringResource(R.string.roulette_place_bet_to_play),
                    style = MaterialTheme.typography.bodyLarge,
                    color = colors.textMuted
                )
            }
        }
    }
}
