package crash.ui

import app.i18n.AppLog
import app.model.CrashGameSettings
import app.model.UpdateSettingsRequest
import app.model.copy
import app.update.ErrorMapper
import auth.AuthRepositoryImpl
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

// Saves the sound preference in the user's game settings and mirrors it in the screen state.
class SoundSettingUpdater(
    private val viewModel: CrashViewModel,
    private val soundOn: Boolean,
) {
    /**
     * pendingSoundEnabled is cleared on success, failure and exception alike. soundEnabled
     * changes only after the update request succeeds.
     */
    suspend operator fun invoke() {
        try {
            val authRepo = viewModel.authRepository as AuthRepositoryImpl

            // Get current user profile to update gameSettings
            val profileResult = authRepo.getProfile()
            if (profileResult.isFailure) {
                viewModel._state.update { it.copy(pendingSoundEnabled = null) }
                AppLog.logTagged("CrashViewModel", "Sound setting not updated: profile load failed")
                return
            }
            // A profile without game settings gives defaults here.
            val currentProfile = profileResult.getOrNull()
            val currentGameSettings = currentProfile?.gameSettings?.let {
                ErrorMapper.parseCrashSettings(it)
            } ?: CrashGameSettings() // Use default if no current settings

            // Update soundEnabled in gameSettings
            val updatedGameSettings = currentGameSettings.copy(soundEnabled = soundOn)
            val updatedGameSettingsJson = ErrorMapper.serializeGameSettings(
                currentProfile?.gameSettings,
                updatedGameSettings,
            )

            val updateRequest = UpdateSettingsRequest(null, null, null, updatedGameSettingsJson)

            val result = authRepo.updateSettings(updateRequest)
            if (result.isSuccess) {
                // Update local state to match server
                viewModel._state.update { it.copy(soundEnabled = soundOn, pendingSoundEnabled = null) }

                AppLog.logTagged("CrashViewModel", "\u2705 Sound setting updated: $soundOn")
            } else {
                viewModel._state.update { it.copy(pendingSoundEnabled = null) }
            }
        } catch (e: CancellationException) {
            viewModel._state.update { it.copy(pendingSoundEnabled = null) }
            throw e
        } catch (e: Exception) {
            // Any other exception, including a failed cast of authRepository, clears the pending
            // flag and is logged.
            viewModel._state.update { it.copy(pendingSoundEnabled = null) }
            AppLog.logTagged("CrashViewModel", "Sound setting update failed: ${e.message}")
        }
    }
}
