/*
 * Composable card body for choosing the dice target: a title, a single-line text field and a row
 * of preset chips. Edits in the field go through InputChangeAction, and chip taps go through
 * PresetTargetAction. Both share targetText and errorMessage, so typing and tapping a preset
 * update the same state. The chip whose number equals the current chance is drawn as selected.
 * Colours come from the CasinoColors held in uiState.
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
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import java.math.BigDecimal
import app.shared.InputChangeAction
import theme.CasinoColors

// ── Target selector card content ──────────────────────────────────────────────

class TargetSelectorContent(
    private val uiState: CasinoColors,
    private val targetText: MutableState<String>,
    private val onTargetChange: (String) -> Unit,
    private val selectedCurrency: String,
    private val errorMessage: MutableState<String?>,
    private val chance: BigDecimal,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(cardScope: ColumnScope) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.dice_target),
                color = uiState.textPrimary,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Dark themes use the surface colour for the focused, unfocused and error containers,
            // while light themes use white. Error indicator, label and supporting text all take
            // the theme's error colour.
            val surface = uiState.surface
            val isDark = uiState.isDark
            val colors = TextFieldDefaults.colors(
                focusedContainerColor = if (isDark) surface else Color.White,
                unfocusedContainerColor = if (isDark) surface else Color.White,
                errorContainerColor = if (!isDark) Color.White else surface,
                errorIndicatorColor = uiState.error,
                errorLabelColor = uiState.error,
                errorSupportingTextColor = uiState.error,
            )
            // Remembered so the handler is rebuilt only when the text state, the callback or the
            // currency changes.
            val onValueChange = remember(targetText, onTargetChange, selectedCurrency) {
                InputChangeAction(selectedCurrency, onTargetChange, targetText, errorMessage, 5)
            }
            TextField(
                value = targetText.value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = TargetPlaceholder(uiState),
                supportingText = TargetErrorText(errorMessage, uiState),
                isError = errorMessage.value != null,
                singleLine = true,
                colors = colors,
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Quick-pick preset targets; the one matching the current chance is highlighted
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (preset in listOf("10", "25", "50", "75", "90")) {
                    // Numeric match ignoring scale: a chance of 50.00 highlights the "50" chip.
                    val isSelected = chance.compareTo(BigDecimal(preset)) == 0
                    // Each chip gets its own remembered action, keyed by its preset value.
                    val onClick = remember(targetText, preset, onTargetChange) {
                        PresetTargetAction(preset, onTargetChange, targetText, errorMessage)
                    }
                    // isSelected only changes how the chip is drawn; a tap always runs the preset
                    // action.
                    TargetPresetChip(preset, isSelected, onClick, uiState)
                }
            }
        }
    }
}
