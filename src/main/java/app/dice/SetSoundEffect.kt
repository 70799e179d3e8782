/*
 * Saves the sound preference into the user's dice settings by fetching the profile, updating the
 * parsed settings and sending them back. The local soundEnabled flag changes only after the
 * backend accepts the update.
 */
package app.dice

import app.i18n.AppLog
import app.model.DiceGameSettings
import app.model.UpdateSettingsRequest
import app.model.copy
import app.update.ErrorMapper
import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.flow.update

/**
 * Persist sound preference to the backend and update local state once confirmed.
 */
internal suspend fun setSoundEffect(viewModel: DiceViewModel, enabled: Boolean) {
    // soundOverride is cleared on success, on failure and on exception, so no path leaves it
    // set.
    try {
        // A failed profile fetch returns early after clearing the override, without writing any
        // error to state.
        val profile = viewModel.authRepository.getProfile().getOrElse {
            viewModel._state.update { state -> state.copy(soundOverride = null) }
            return
        }
        // A null profile or missing gameSettings both lead to default dice settings.
        val settings = profile?.gameSettings
        val diceSettings = if (settings != null) {
            ErrorMapper.parseDiceSettings(settings) ?: DiceGameSettings()
        } else {
            DiceGameSettings()
        }
        val updatedSettings = diceSettings.copy(soundEnabled = enabled)
        val updatedGameSettings = ErrorMapper.serializeGameSettings(settings, updatedSettings)
        // Success sets soundEnabled and clears the override in a single state update.
        viewModel.authRepository.updateSettings(UpdateSettingsRequest(null, null, null, updatedGameSettings)).fold(
            onSuccess = {
                viewModel._state.update { state -> state.copy(soundEnabled = enabled, soundOverride = null) }
                AppLog.logTagged("DiceViewModel",
                    "✅ Sound setting updated: " + enabled)
            },
            onFailure = {
                viewModel._state.update { state -> state.copy(soundOverride = null) }
            }
        )
    } catch (e: Exception) {
        viewModel._state.update { state -> state.copy(soundOverride = null) }
    }
}
