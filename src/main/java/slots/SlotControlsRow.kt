/*
 * Lays out the slot's bottom control row, with an auto-spin toggle beside a wider spin button.
 * Both buttons call the view model directly and read their flags from the current UI state.
 */
package slots

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.android.feature.slots.SlotViewModel
import theme.CasinoColors

@Composable
internal fun SlotControlsRow(
    padding: PaddingValues,
    vm: SlotViewModel,
    theme: CasinoColors,
    uiState: State<SlotUiState>,
) {
    // The second padding adds the bottom value of the passed PaddingValues on top of the 12dp
    // vertical padding, so the row stays above whatever that padding reserves.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .padding(bottom = padding.calculateBottomPadding()),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        showAutoSpinButton(
            onToggleAutoSpin = vm::toggleAutoSpin,
            isAutoSpin = uiState.value.isAutoSpin,
            theme = theme,
            modifier = Modifier.weight(0.3f),
        )
        // Spinning is allowed only when no spin is running and the balance covers the total bet;
        // for example, a balance of 5 with a total bet of 10 disables the button.
        showSpinButton(
            onSpin = vm::spin,
            enabled =
                !uiState.value.isSpinning &&
                    uiState.value.balance >= uiState.value.totalBet(),
            isSpinning = uiState.value.isSpinning,
            totalBet = uiState.value.totalBet(),
            currency = uiState.value.currency,
            theme = theme,
            modifier = Modifier.weight(0.7f),
        )
    }
}
