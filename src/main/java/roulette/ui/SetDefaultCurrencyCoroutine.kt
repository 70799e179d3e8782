package roulette.ui

import app.i18n.AppLog
import app.model.Currency
import app.model.RouletteGameSettings
import app.model.UpdateSettingsRequest
import app.model.copy
import app.update.ErrorMapper
import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.setDefaultCurrency(
    viewModel: RouletteViewModel,
    currency: Currency
) {
    // Every failure ends up in the state message and is not thrown.
    try {
        val authRepository = viewModel.authRepository
        val settingsResult = authRepository.getProfile()

        val settings = settingsResult.getOrThrow()
        // A failed fetch ends in the catch below. With no stored game settings, it starts from
        // default RouletteGameSettings.
        val currentGameSettings = settings?.gameSettings?.let { ErrorMapper.parseRouletteSettings(it) }
            ?: RouletteGameSettings()

        // Update only default currency
        val updatedGameSettings = currentGameSettings.copy(defaultCurrency = currency)
        // Passes the stored raw settings along with the updated ones, so the request is built from
        // both.
        val mergedJson = ErrorMapper.serializeGameSettings(settings?.gameSettings, updatedGameSettings)
        val updateResult = authRepository.updateSettings(UpdateSettingsRequest(null, null, null, mergedJson))

        if (updateResult.isSuccess) {
            AppLog.logTaggedSecondary("RouletteViewModel", "✅ Default currency set to ${currency.name}")
            viewModel._state.update { it.copy(error = "Default currency set to ${currency.code}") }
        } else {
            val error = updateResult.exceptionOrNull()
            viewModel._state.update { it.copy(error = "Failed to set default currency: ${error?.message}") }
        }
    } catch (e: Exception) {
        viewModel._state.update { it.copy(error = "Error setting default currency: ${e.message}") }
    }
}
