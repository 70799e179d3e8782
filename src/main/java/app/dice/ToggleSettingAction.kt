/*
 * Flips one boolean setting, sound for mode 0 and vibration otherwise, reading its current value
 * from state each time it is invoked.
 */
package app.dice

import androidx.compose.runtime.State
import com.soldedor.android.feature.dice.DiceViewModel

private class ToggleSettingAction(
    private val viewModel: DiceViewModel,
    private val state: State<DiceState>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> viewModel.setSoundEnabled(!state.value.soundEnabled)
            else -> viewModel.setVibrationEnabled(!state.value.vibrationEnabled)
        }
    }
}
