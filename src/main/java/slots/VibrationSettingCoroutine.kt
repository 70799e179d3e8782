package slots

import app.i18n.AppLog
import app.model.SlotGameSettings
import app.model.UpdateSettingsRequest
import app.model.copy
import app.update.ErrorMapper
import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.flow.update

/**
 * Every outcome (success, failure result or thrown exception) clears pendingVibrationEnabled.
 * vibrationEnabled changes only on success.
 */
internal suspend fun SlotViewModel.vibrationSettingCoroutine(vibrationOn: Boolean) {
    try {
        val profile = authRepository.getProfile().getOrThrow()
        // A failed fetch ends in the catch below. With no stored settings, defaults are used, so
        // only the vibration flag differs from them.
        val currentSettings = profile?.gameSettings?.let { ErrorMapper.parseSlotSettings(it) }
            ?: SlotGameSettings()
        val updated = currentSettings.copy(vibrationEnabled = vibrationOn)
        authRepository.updateSettings(
            app.model.UpdateSettingsRequest(
                null, null, null, ErrorMapper.serializeGameSettings(profile?.gameSettings, updated),
            ),
        ).onSuccess {
            _state.update { st -> st.copy(vibrationEnabled = vibrationOn, pendingVibrationEnabled = null) }
            AppLog.logTagged("SlotViewModel", "✅ Vibration setting updated: $vibrationOn")
        }.onFailure {
            _state.update { st -> st.copy(pendingVibrationEnabled = null) }
        }
    } catch (_: Exception) {
        _state.update { it.copy(pendingVibrationEnabled = null) }
    }
}
