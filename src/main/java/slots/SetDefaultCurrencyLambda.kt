package slots

import app.i18n.AppLog
import app.model.Currency
import app.model.SlotGameSettings
import app.model.copy
import app.model.UpdateSettingsRequest
import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.flow.update
import app.update.ErrorMapper

suspend fun SlotViewModel.saveDefaultCurrency(currency: Currency) {
    // Call the repository method to save the default currency
    val authRepo = authRepository
    
    try {
        val profileResult = authRepo.getProfile()
        // A failed profile fetch stops here, so the saved game settings are not replaced by
        // default GameSettings.
        if (profileResult.isFailure) {
            _state.update { it.copy(error = "Failed to set default currency: ${profileResult.exceptionOrNull()?.message}") }
            return
        }
        val profile = profileResult.getOrNull()
        
        // Get current game settings
        val currentGameSettings = profile?.gameSettings?.let { 
            ErrorMapper.parseSlotSettings(it) 
        } ?: SlotGameSettings()
        
        // Update game settings with new default currency
        val updatedGameSettings = currentGameSettings.copy(defaultCurrency = currency)
        
        // Convert to JSON string
        val gameSettingsJson = ErrorMapper.serializeGameSettings(profile?.gameSettings, updatedGameSettings)
        
        // Update profile with new game settings
        val updateRequest = UpdateSettingsRequest(
            null, null, null, gameSettingsJson
        )
        
        val updateResult = authRepo.updateSettings(updateRequest)
        
        if (updateResult.isSuccess) {
            AppLog.logTaggedSecondary("SlotViewModel", "✅ Default currency set to ${currency.name}")
            // Success is also reported through the error field, so the UI shows it the same way as
            // a failure.
            _state.update { it.copy(error = "Default currency set to ${currency.symbol}") }
        } else {
            _state.update { it.copy(error = "Failed to set default currency: ${updateResult.exceptionOrNull()?.message}") }
        }
    } catch (e: Exception) {
        _state.update { it.copy(error = "Error setting default currency: " + e.message) }
    }
}
