/*
 * Saves a chosen default currency into the user's stored game settings and reports the outcome
 * through the state's error field. It reads the profile and parses its settings, then changes only
 * defaultCurrency. It serializes the result against the raw stored settings and sends it as the
 * only settings field of an update request.
 */
package crash.ui

import androidx.lifecycle.viewModelScope
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.Currency
import app.model.CrashGameSettings
import app.model.copy
import app.model.UpdateSettingsRequest
import app.update.ErrorMapper
import app.i18n.AppLog

internal fun CrashViewModel.setDefaultCurrencyCoroutine(currency: Currency) {
    viewModelScope.launch {
        try {
            // If the profile has no stored game settings, settings start from the CrashGameSettings() defaults
            // with only defaultCurrency changed.
            val profile = authRepository.getProfile().getOrThrow()
            val currentSettings = profile?.gameSettings
                ?.run { ErrorMapper.parseCrashSettings(this) } ?: CrashGameSettings()
            val updatedGameSettings = currentSettings.copy(defaultCurrency = currency)
            val backendParams = ErrorMapper.serializeGameSettings(profile?.gameSettings, updatedGameSettings)
            
            // Only the fourth request argument carries data; the first three are passed as null.
            val result = authRepository.updateSettings(UpdateSettingsRequest(null, null, null, backendParams))
            
            if (result.isSuccess) {
                AppLog.logTaggedSecondary("CrashViewModel", "✅ Default currency set to ${currency.name}")
                // Success also goes into error, as a plain message naming the currency code.
                _state.update {
                    it.copy(
                        error = "Default currency set to ${currency.code}"
                    )
                }
            } else {
                val message = "Failed to set default currency: ${result.exceptionOrNull()?.message}"
                _state.update {
                    it.copy(
                        error = message
                    )
                }
            }
        } catch (e: Exception) {
            // Catches failures from getOrThrow and anything else thrown above, and sends them to
            // the error field in the same way as a failed result.
            val message = "Error setting default currency: ${e.message}"
            _state.update {
                it.copy(
                    error = message
                )
            }
        }
    }
}
