/*
 * Renders the dice card body: a corner panel of recent wins layered with a centred column holding
 * the dice icon, the animated roll number and, while a roll is in progress, a rolling label. Every
 * input is a constructor val, so the class keeps no state of its own and new values reach the
 * screen only through a new instance.
 */
package app.dice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.ui.unit.sp
import app.model.Currency
import app.model.DiceRollResult
import theme.CasinoColors
import java.math.BigDecimal

import com.soldedor.android.R

/**
 * Card content showing the dice, the current roll and the recent wins.
 */
class DiceDisplayContent(
    /**
     * List of recent win results for the WINS panel.
     */
    private val lastWins: List<DiceRollResult>,
    private val colors: CasinoColors,
    private val settings: Currency,
    private val rollResult: DiceRollResult?,
    private val fallbackResult: DiceRollResult?,
    private val rolling: Boolean,
    private val threshold: Int,
    private val enabled: Boolean,
    private val onRoll: (BigDecimal) -> Unit,
) {
    /**
     * As a member extension on ColumnScope, Content needs both an instance and a Column scope to
     * be called, for example with(content) { Content() } inside a Column.
     */
    @Composable
    fun ColumnScope.Content() {
        // Children of a Box stack, so the WINS panel pinned to the top-start corner and the
        // full-width centred column share the same area, with the column added later and drawn
        // over the panel.
        Box(modifier = Modifier.fillMaxWidth()) {
            // WINS panel overlay
            if (lastWins.isNotEmpty()) {
                // Built only when lastWins has entries, inset 12dp from the corner with 4dp
                // between rows.
                Column(
                    modifier =
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = "WINS",
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = colors.textSecondary,
                        style =
                            MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
                    )
                    showLastWinsVertical(results = lastWins, currency = settings, colors = colors)
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Dice icon
                Text(
                    text = "\ud83c\udfb2",
                    fontSize = 80.sp,
                )

                Spacer(Modifier.height(16.dp))

                // rollResult wins over fallbackResult, and with both null the number shown is 0f;
                // for example a null rollResult and a fallback roll of 42 gives 42f. The win flag
                // passed below comes only from fallbackResult and is false whenever rolling is
                // true.
                val currentRoll = rollResult ?: fallbackResult
                val floatValue = currentRoll?.roll?.toFloat() ?: 0f
                // Animated large number display
                showAnimatedDiceNumber(
                    value = floatValue,
                    isRolling = rolling,
                    threshold = threshold,
                    isWin = !rolling && fallbackResult != null && fallbackResult.isWin,
                    enabled = enabled,
                    onRoll = onRoll,
                    colors = colors,
                )

                // The 8dp spacer and rolling label appear only while rolling, so the column grows
                // by that much during a roll.
                if (rolling) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.dice_rolling),
                        color = colors.textSecondary,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
            }
        }
    }
}
