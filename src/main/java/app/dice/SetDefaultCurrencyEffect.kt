/*
 * Saves a chosen default currency into the user's dice settings by fetching the profile, updating
 * the parsed settings and sending them back. Every outcome, success included, is reported through
 * the state's error field.
 */
package app.dice

import app.i18n.AppLog
import app.model.Currency
import app.model.DiceGameSettings
import app.model.UpdateSettingsRequest
import app.model.copy
import app.update.ErrorMapper
import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.flow.update

internal suspend fun setDefaultCurrencyEffect(viewModel: DiceViewModel, currency: Currency) {
    try {
        // A failed profile fetch aborts through the catch below; missing gameSettings falls
        // back to default dice settings.
        val settings = viewModel.authRepository.getProfile().getOrThrow()?.gameSettings
        // Settings that cannot be parsed also fall back to DiceGameSettings().
        val diceSettings = if (settings != null) {
            ErrorMapper.parseDiceSettings(settings) ?: DiceGameSettings()
        } else {
            DiceGameSettings()
        }
        val updatedSettings = diceSettings.copy(defaultCurrency = currency)
        // The serializer receives the raw fetched settings, which may be null, along with the
        // updated dice settings.
        val updatedGameSettings = ErrorMapper.serializeGameSettings(settings, updatedSettings)
        // Only the last request argument is filled; the first three are passed as null.
        viewModel.authRepository.updateSettings(UpdateSettingsRequest(null, null, null, updatedGameSettings)).fold(
            onSuccess = {
                AppLog.logTagged("DiceViewModel",
                    "✅ Default currency set to " + currency.name)
                viewModel._state.update { state -> state.copy(error = "Default currency set to " + currency.displayName) }
            },
            onFailure = { error ->
                viewModel._state.update { state -> state.copy(error = "Failed to set default currency: " + error.message) }
            }
        )
    } catch (e: Exception) {
        // Any thrown exception ends up in the error message and is not rethrown.
        viewModel._state.update { state -> state.copy(error = "Error setting default currency: ${e.message}") }
    }
}
