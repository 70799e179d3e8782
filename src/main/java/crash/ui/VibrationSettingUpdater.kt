/*
 * Reads the profile, parses its stored game settings or falls back to defaults, changes only the
 * vibration flag, and sends the serialized result as a settings update. State changes all go
 * through _state.update, which replaces the value with a copy built from the latest state.
 */
package crash.ui

import app.i18n.AppLog
import app.model.CrashGameSettings
import app.model.UpdateSettingsRequest
import app.model.copy
import app.update.ErrorMapper
import auth.AuthRepositoryImpl
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.update

// Saves the vibration preference in the user's game settings and mirrors it in the screen state.
class VibrationSettingUpdater(
    private val viewModel: CrashViewModel,
    private val vibrationOn: Boolean,
) {
    /**
     * pendingVibrationEnabled is cleared on success, failure and exception. vibrationEnabled is
     * set only after the request succeeds.
     */
    suspend operator fun invoke() {
        try {
            val authRepo = viewModel.authRepository as AuthRepositoryImpl
            // The profile supplies the settings text that is already stored, so only
            // vibrationEnabled changes and the other settings keep their values.
            val profileResult = authRepo.getProfile()
            if (profileResult.isFailure) {
                viewModel._state.update { it.copy(pendingVibrationEnabled = null) }
                // A failed profile load ends the call without sending anything and, unlike the
                // success path, writes no log entry.
                return
            }
            val currentProfile = profileResult.getOrNull()
            // A null profile or null gameSettings gives a default CrashGameSettings, so the update
            // still goes ahead on defaults.
            val currentGameSettings = currentProfile?.gameSettings?.let {
                ErrorMapper.parseCrashSettings(it)
            } ?: CrashGameSettings()

            val updatedGameSettings = currentGameSettings.copy(vibrationEnabled = vibrationOn)
            // The original settings text and the changed object are both passed to
            // serializeGameSettings to build the JSON that is sent.
            val updatedGameSettingsJson = ErrorMapper.serializeGameSettings(
                currentProfile?.gameSettings,
                updatedGameSettings,
            )

            // Only the fourth argument carries data; the first three are null.
            val updateRequest = UpdateSettingsRequest(null, null, null, updatedGameSettingsJson)
            val result = authRepo.updateSettings(updateRequest)
            if (result.isSuccess) {
                viewModel._state.update { it.copy(vibrationEnabled = vibrationOn, pendingVibrationEnabled = null) }
                AppLog.logTagged("CrashViewModel", "\u2705 Vibration setting updated: $vibrationOn")
            } else {
                viewModel._state.update { it.copy(pendingVibrationEnabled = null) }
            }
        } catch (e: Exception) {
            // Any exception thrown above, including a failed cast at the start, ends here with the
            // pending flag cleared, nothing logged and nothing rethrown.
            viewModel._state.update { it.copy(pendingVibrationEnabled = null) }
        }
    }
}
