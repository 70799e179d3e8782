/*
 * Flips one setting to the opposite of its value in uiState at click time: code 0 toggles sound,
 * any other code toggles vibration.
 */
package app.miner.ui

import androidx.compose.runtime.State
import com.soldedor.android.feature.miner.MinerViewModel

@Suppress("FunctionName")
internal class SettingToggleAction(
    private val action: Int,
    private val viewModel: MinerViewModel,
    private val uiState: State<MinerUiState>
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> viewModel.setSoundEnabled(!uiState.value.soundEnabled)
            else -> viewModel.setVibrationEnabled(!uiState.value.vibrationEnabled)
        }
    }
}
