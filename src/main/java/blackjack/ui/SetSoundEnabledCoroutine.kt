/*
 * Saves the sound setting into the user's server-side game settings, then updates view-model
 * state. pendingSoundEnabled is cleared on every outcome: success, a failed update or a thrown
 * exception.
 */
package blackjack.ui

import app.i18n.AppLog
import app.model.GameSettings
import app.model.UpdateSettingsRequest
import app.update.ErrorMapper
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.flow.update

internal suspend fun SetSoundEnabledCoroutine(viewModel: BlackjackViewModel, soundEnabled: Boolean) {
    try {
        val profileResult = viewModel.authRepository.getProfile()
        val user = profileResult.getOrThrow()
        // A failed fetch ends in the catch below. If the profile has no settings, GameSettings
        // defaults are used before soundEnabled changes.
        val current = user?.gameSettings?.let { ErrorMapper.parseBlackjackSettings(it) } ?: GameSettings()
        val updated = current.copy(soundEnabled = soundEnabled)
        val merged = ErrorMapper.serializeGameSettings(user?.gameSettings, updated)
        val response = viewModel.authRepository.updateSettings(
            UpdateSettingsRequest(null, null, null, merged),
        )
        response.onSuccess {
            // soundEnabled changes only after the server accepts the update, so a failed save
            // leaves the previous value in place and shows no error.
            viewModel._state.update { it.copy(soundEnabled = soundEnabled, pendingSoundEnabled = null) }
            AppLog.logTaggedSecondary("BlackjackViewModel", "✅ Sound setting updated: $soundEnabled")
        }.onFailure {
            viewModel._state.update { it.copy(pendingSoundEnabled = null) }
        }
    } catch (e: Exception) {
        viewModel._state.update { it.copy(pendingSoundEnabled = null) }
    }
}
