/*
 * Flips one crash setting per call, reading the current value from State at invoke time: branch 0
 * toggles sound, and any other value toggles vibration.
 */
package crash.ui

import androidx.compose.runtime.State
import com.soldedor.android.feature.crash.CrashViewModel

internal class ToggleSettingLambda(
    private val viewModel: CrashViewModel,
    private val uiState: State<CrashUiState>,
    private val branch: Int,
) : () -> Unit {

    override fun invoke() {
        when (branch) {
            0 -> viewModel.setSoundEnabled(enabled = !uiState.value.soundEnabled)
            else -> viewModel.setVibrationEnabled(enabled = !uiState.value.vibrationEnabled)
        }
    }
}
