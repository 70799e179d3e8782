/*
 * Saves a new default currency into the user's server-side game settings and reports every
 * outcome, success included, through the view model's error field. It fetches the profile, parses
 * its settings, changes only defaultCurrency, passes the stored and updated settings to
 * serializeGameSettings, and sends the result as the update.
 */
package blackjack.ui

import app.i18n.AppLog
import app.model.GameSettings
import app.model.Currency
import app.model.UpdateSettingsRequest
import app.update.ErrorMapper
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.flow.update

internal suspend fun SetDefaultCurrencyCoroutine(viewModel: BlackjackViewModel, currency: Currency) {
    try {
        val profileResult = viewModel.authRepository.getProfile()
        val user = profileResult.getOrNull() ?: run {
            // A failed profile fetch stops here, before any update is sent.
            viewModel._state.update { it.copy(error = "Failed to set default currency: profile unavailable") }
            return
        }
        // If the profile has no settings, GameSettings defaults are used before
        // defaultCurrency changes.
        val current = user?.gameSettings?.let { ErrorMapper.parseBlackjackSettings(it) } ?: GameSettings()
        val updated = current.copy(defaultCurrency = currency)
        val merged = ErrorMapper.serializeGameSettings(user?.gameSettings, updated)
        val response = viewModel.authRepository.updateSettings(
            UpdateSettingsRequest(null, null, null, merged),
        )
        response.onSuccess {
            AppLog.logTaggedSecondary("BlackjackViewModel", "✅ Default currency set to ${currency.name}")
            // The success text also goes into error, so whatever displays error shows this
            // confirmation.
            viewModel._state.update { it.copy(error = "Default currency set to ${currency.displayName}") }
        }.onFailure { e ->
            viewModel._state.update { it.copy(error = "Failed to set default currency: ${e.message}") }
        }
    } catch (e: Exception) {
        // Exceptions from the fetch, the parsing or the update end here as an error message.
        viewModel._state.update { it.copy(error = "Error setting default currency: ${e.message}") }
    }
}
