/*
 * Renders a titled row of two equal-width buttons for choosing Over or Under. The direction passed
 * to the constructor decides which button is drawn as selected. A tap only reports the chosen
 * value through onDirectionChange, so the highlight moves only when the caller rebuilds this
 * content with the new direction.
 */
package app.dice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.BetDirection
import theme.CasinoColors

import com.soldedor.android.R

/**
 * Card content that lets the player choose between betting over or under.
 */
class DirectionSelectorContent(
    private val colors: CasinoColors,
    private val direction: BetDirection,
    private val onDirectionChange: (BetDirection) -> Unit,
) {
    /**
     * Like other ColumnScope member extensions, this needs an instance in scope and must run
     * inside a Column.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.dice_direction),
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // weight(1f) on both buttons splits the Row's width evenly after the 12dp gap, and
                // resolves through the RowScope of the enclosing Row. Tapping the button that is
                // already selected still calls onDirectionChange with the same value.
                showDirectionButton(
                    label = stringResource(R.string.dice_over),
                    selected = direction == BetDirection.Over,
                    onClick = { onDirectionChange(BetDirection.Over) },
                    modifier = Modifier.weight(1f),
                    colors = colors,
                )
                showDirectionButton(
                    label = stringResource(R.string.dice_under),
                    selected = direction == BetDirection.Under,
                    onClick = { onDirectionChange(BetDirection.Under) },
                    modifier = Modifier.weight(1f),
                    colors = colors,
                )
            }
        }
    }
}
