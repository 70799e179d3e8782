/*
 * Persists the miner vibration toggle with the same read-modify-write of the profile's game
 * settings JSON: the miner object is rebuilt from the current sound value plus the new vibration
 * value. pendingVibrationEnabled is cleared on every path, and vibrationEnabled changes only when
 * the settings update succeeds.
 */
package app.miner.ui

import app.model.MinerGameSettings
import app.model.UpdateSettingsRequest
import app.update.ErrorMapper
import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/**
 * Extracted suspend lambda for saving vibration setting.
 */
suspend fun saveVibrationSetting(vm: MinerViewModel, enabled: Boolean) {
    try {
        val profileResult = vm.authRepository.getProfile()
        // A failed profile load sends nothing, so the stored settings stay as they were.
        if (profileResult.isFailure) {
            vm._state.update { it.copy(pendingVibrationEnabled = null) }
            return
        }
        val gameSettingsJson = profileResult.getOrNull()?.gameSettings
        // A missing settings string or a null parse result yields defaults of true, so sound is
        // written as enabled.
        val existing = gameSettingsJson?.let { ErrorMapper.parseMinerSettings(it) } ?: MinerGameSettings(true, true)

        // Invalid JSON falls back to an empty object rather than aborting the save.
        val json = if (gameSettingsJson.isNullOrBlank()) JSONObject() else try {
            JSONObject(gameSettingsJson)
        } catch (_: Exception) {
            JSONObject()
        }

        // Any other keys previously under miner are dropped, because this new object replaces the
        // entry.
        val minerJson = JSONObject()
        minerJson.put("soundEnabled", existing.soundEnabled)
        minerJson.put("vibrationEnabled", enabled)
        json.put("miner", minerJson)

        val result = vm.authRepository.updateSettings(UpdateSettingsRequest(null, null, null, json.toString()))
        if (result.isSuccess) {
            vm._state.update { it.copy(vibrationEnabled = enabled, pendingVibrationEnabled = null) }
        } else {
            vm._state.update { it.copy(pendingVibrationEnabled = null) }
        }
    } catch (e: Exception) {
        // Exceptions from the profile call, parsing or the update all end here with only the
        // pending flag cleared.
        vm._state.update { it.copy(pendingVibrationEnabled = null) }
    }
}
