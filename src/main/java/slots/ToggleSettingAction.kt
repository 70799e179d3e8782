/*
 * Flips one setting based on the current Compose state by passing the negated current value: kind
 * 0 toggles sound, and any other kind toggles vibration.
 */
package slots

import androidx.compose.runtime.State
import com.soldedor.android.feature.slots.SlotViewModel

class ToggleSettingAction(

    private val viewModel: SlotViewModel,

    private val state: State<SlotUiState>,

    private val kind: Int,

) : () -> Unit {

    override operator fun invoke() {

        when (kind) {

            0 -> viewModel.setSoundEnabled(!state.value.soundEnabled)

            else -> viewModel.setVibrationEnabled(!state.value.vibrationEnabled)

        }

    }

}
