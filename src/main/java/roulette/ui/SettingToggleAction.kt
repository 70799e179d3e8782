/*
 * Builds a click handler that flips either the sound or the vibration setting on the view model.
 */
package roulette.ui

import androidx.compose.runtime.State
import com.soldedor.android.feature.roulette.RouletteViewModel

/**
 * Kind 0 toggles sound, any other kind toggles vibration.
 */
internal fun SettingToggleAction(
    uiState: State<RouletteUiState>,
    viewModel: RouletteViewModel,
    kind: Int,
): () -> Unit {
    // The state is read when the handler runs, so each click negates the current value rather than
    // the value at build time.
    return {
        when (kind) {
            0 -> viewModel.setSoundEnabled(!uiState.value.soundEnabled)
            else -> viewModel.setVibrationEnabled(!uiState.value.vibrationEnabled)
        }
    }
}
