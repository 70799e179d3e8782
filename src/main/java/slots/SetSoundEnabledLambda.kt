package slots

import app.i18n.AppLog
import app.model.SlotGameSettings
import app.model.copy
import app.model.UpdateSettingsRequest
import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.flow.update
import app.update.ErrorMapper

suspend fun SlotViewModel.saveSoundEnabled(enabled: Boolean) {
    val authRepo = authRepository
    
    try {
        val profileResult = authRepo.getProfile()
        // Stop without writing when the fetch fails, so stored game settings are kept.
        val profile = profileResult.getOrNull() ?: run {
            _state.update { it.copy(pendingSoundEnabled = null) }
            return
        }
        
        // Get current game settings
        val currentGameSettings = profile?.gameSettings?.let { 
            ErrorMapper.parseSlotSettings(it) 
        } ?: SlotGameSettings()
        
        // Update game settings with new sound setting
        val updatedGameSettings = currentGameSettings.copy(soundEnabled = enabled)
        
        // Convert to JSON string
        val gameSettingsJson = ErrorMapper.serializeGameSettings(profile?.gameSettings, updatedGameSettings)
        
        // Update profile with new game settings
        val updateRequest = UpdateSettingsRequest(
            null, null, null, gameSettingsJson
        )
        
        val updateResult = authRepo.updateSettings(updateRequest)
        
        if (updateResult.isSuccess) {
            // pendingSoundEnabled is cleared on every path, but soundEnabled changes in state
            // only after the update succeeds.
            _state.update { it.copy(soundEnabled = enabled, pendingSoundEnabled = null) }
            AppLog.logTaggedSecondary("SlotViewModel", "✅ Sound setting updated: $enabled")
        } else {
            _state.update { it.copy(pendingSoundEnabled = null) }
        }
    } catch (e: Exception) {
        _state.update { it.copy(pendingSoundEnabled = null) }
    }
}
