/*
 * Returns a closure that flips one flag. It reads the state on each call, not when the closure is
 * built.
 */
package blackjack.ui

import androidx.compose.runtime.State
import com.soldedor.android.feature.blackjack.BlackjackViewModel

// Setting 0 toggles sound; any other value toggles vibration.
private fun toggleSettingAction(
    viewModel: BlackjackViewModel,
    state: State<BlackjackUiState>,
    setting: Int
): () -> Unit = {
    when (setting) {
        0 -> viewModel.setSoundEnabled(!state.value.soundEnabled)
        else -> viewModel.setVibrationEnabled(!state.value.vibrationEnabled)
    }
}
