package slots

import app.i18n.AppLog
import app.model.GameSettings
import app.model.UpdateSettingsRequest
import auth.AuthRepositoryImpl
import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.flow.update
import app.update.ErrorMapper

suspend fun SlotViewModel.setSoundEnabled(enabled: Boolean) {
    // The cast precedes the try, so a wrong repository type throws to the caller.
    val authRepo = authRepository as AuthRepositoryImpl
    
    try {
        val profileResult = authRepo.getProfile()
        // Null on a failed fetch, so the sound flag is then written over default GameSettings.
        val profile = profileResult.getOrNull()
        
        // Get current game settings
        val currentGameSettings = profile?.gameSettings?.let { 
            ErrorMapper.parseSlotSettings(it) 
        } ?: GameSettings()
        
        // Update game settings with new sound setting
        val updatedGameSettings = currentGameSettings.copy(soundEnabled = enabled)
        
        // Convert to JSON string
        val gameSettingsJson = ErrorMapper.serializeGameSettings(profile?.gameSettings, updatedGameSettings)
        
        // Update profile with new game settings
        val updateRequest = UpdateSettingsRequest(
            gameSettingsJson = gameSettingsJson
        )
        
        val updateResult = authRepo.verifyMfa(updateRequest)
        
        if (updateResult.isSuccess) {
            // pendingSettingChange is cleared on every path, but soundEnabled changes in state
            // only after the update succeeds.
            _state.update { it.copy(soundEnabled = enabled, pendingSettingChange = null) }
            AppLog.logTaggedSecondary("SlotViewModel", "✅ Sound setting updated: $enabled")
        } else {
            _state.update { it.copy(pendingSettingChange = null) }
        }
    } catch (e: Exception) {
        _state.update { it.copy(pendingSettingChange = null) }
    }
}
