package roulette.ui

import app.model.RouletteGameSettings
import app.model.UpdateSettingsRequest
import app.model.copy
import app.update.ErrorMapper
import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.flow.update

/**
 * Update vibration setting
 */
internal class UpdateVibrationSetting(
    private val viewModel: RouletteViewModel,
    private val vibrationEnabled: Boolean
) {
    /**
     * Every path clears pendingVibrationEnabled, so the pending value never outlives this call;
     * vibrationEnabled itself changes only when the save succeeds.
     */
    suspend operator fun invoke() {
        try {
            // Get current full settings first to preserve other fields
            val currentSettings = viewModel.authRepository.getProfile()
            val existingGameSettings = currentSettings.getOrThrow()?.gameSettings
            // A failed profile fetch ends in the catch below; without game settings, defaults are
            // used as the base.
            val existingRouletteSettings = existingGameSettings?.let { ErrorMapper.parseRouletteSettings(it) } 
                ?: RouletteGameSettings()

            // Update only vibration enabled, preserve all other settings
            val updatedSettings = existingRouletteSettings.copy(vibrationEnabled = vibrationEnabled)
            // The original gameSettings, possibly null, is passed alongside the updated copy.
            val gameSettings = ErrorMapper.serializeGameSettings(existingGameSettings, updatedSettings)
            
            val result = viewModel.authRepository.updateSettings(
                UpdateSettingsRequest(
                    null, null, null, gameSettings
                )
            )
            
            if (result.isSuccess) {
                viewModel._state.update { it.copy(vibrationEnabled = vibrationEnabled, pendingVibrationEnabled = null) }
                app.i18n.AppLog.logTagged("RouletteViewModel", "✅ Vibration setting updated: $vibrationEnabled")
            } else {
                viewModel._state.update { it.copy(pendingVibrationEnabled = null) }
            }
        } catch (e: Exception) {
            viewModel._state.update { it.copy(pendingVibrationEnabled = null) }
        }
    }
}
