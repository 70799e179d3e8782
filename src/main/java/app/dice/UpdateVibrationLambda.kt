package app.dice

import app.i18n.AppLog
import app.model.DiceGameSettings
import app.model.UpdateSettingsRequest
import app.model.copy
import app.update.ErrorMapper
import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.flow.update

internal suspend fun updateVibrationLambda(viewModel: DiceViewModel, vibrationEnabled: Boolean) {
        // Every path clears vibrationOverride, including a thrown exception, so the pending marker
        // never stays set.
        try {
            // Get current settings
            val profile = viewModel.authRepository.getProfile().getOrThrow()
            // A failed fetch ends in the catch below; with no stored settings, the update starts
            // from DiceGameSettings() defaults.
            val currentSettings = profile?.gameSettings?.let { ErrorMapper.parseDiceSettings(it) }
                ?: DiceGameSettings()

            // Update vibration setting
            val updatedSettings = currentSettings.copy(vibrationEnabled = vibrationEnabled)
            val gameSettingsJson = ErrorMapper.serializeGameSettings(profile?.gameSettings, updatedSettings)

            // Update on server
            val updateRequest = UpdateSettingsRequest(null, null, null, gameSettingsJson)
            val result = viewModel.authRepository.updateSettings(updateRequest)

            // Local state takes the new value only after the server accepts it; on failure the old
            // setting stays.
            if (result.isSuccess) {
                // Update local state
                viewModel._state.update { it.copy(vibrationEnabled = vibrationEnabled, vibrationOverride = null) }
                AppLog.logTagged("DiceViewModel", "✅ Vibration setting updated: $vibrationEnabled")
            } else {
                viewModel._state.update { it.copy(vibrationOverride = null) }
            }
        } catch (e: Exception) {
            // Clear the pending state without changing the setting
            viewModel._state.update { it.copy(vibrationOverride = null) }
        }
    }
