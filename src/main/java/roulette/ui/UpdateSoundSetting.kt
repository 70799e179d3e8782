package roulette.ui

import app.model.RouletteGameSettings
import app.model.UpdateSettingsRequest
import app.model.copy
import app.update.ErrorMapper
import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.flow.update

/**
 * Update sound setting
 */
internal class UpdateSoundSetting(
    private val viewModel: RouletteViewModel,
    private val soundEnabled: Boolean
) {
    /**
     * Every path clears pendingSoundEnabled, so the pending value never outlives this call;
     * soundEnabled itself changes only when the save succeeds.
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

            // Update only sound enabled, preserve all other settings
            val updatedSettings = existingRouletteSettings.copy(soundEnabled = soundEnabled)
            // The original gameSettings, possibly null, is passed alongside the updated copy.
            val gameSettings = ErrorMapper.serializeGameSettings(existingGameSettings, updatedSettings)
            
            val result = viewModel.authRepository.updateSettings(
                UpdateSettingsRequest(
                    null, null, null, gameSettings
                )
            )
            
            if (result.isSuccess) {
                viewModel._state.update { it.copy(soundEnabled = soundEnabled, pendingSoundEnabled = null) }
                app.i18n.AppLog.logTagged("RouletteViewModel", "✅ Sound setting updated: $soundEnabled")
            } else {
                viewModel._state.update { it.copy(pendingSoundEnabled = null) }
            }
        } catch (e: Exception) {
            viewModel._state.update { it.copy(pendingSoundEnabled = null) }
        }
    }
}
