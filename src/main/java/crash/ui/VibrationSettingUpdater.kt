package crash.ui

import app.i18n.AppLog
import app.model.CrashGameSettings
import app.model.UpdateSettingsRequest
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
     * pendingVibrationSetting is cleared on success, failure and exception. isVibrationEnabled is
     * set only after the request succeeds.
     */
    suspend operator fun invoke() {
        try {
            val authRepo = viewModel.authRepository as AuthRepositoryImpl
            val profileResult = authRepo.getProfile()
            val currentProfile = profileResult.getOrNull()
            // A missing profile or missing settings fall back to CrashGameSettings defaults.
            val currentGameSettings = currentProfile?.gameSettings?.let {
                ErrorMapper.parseCrashSettings(it)
            } ?: CrashGameSettings()

            // copy keeps the other stored settings, such as soundEnabled, and changes only
            // vibrationEnabled.
            val updatedGameSettings = currentGameSettings.copy(vibrationEnabled = vibrationOn)
            val updatedGameSettingsJson = ErrorMapper.serializeGameSettings(
                currentProfile?.gameSettings,
                updatedGameSettings,
            )

            val updateRequest = UpdateSettingsRequest(gameSettings = updatedGameSettingsJson)
            val result = authRepo.updateSettings(updateRequest)
            if (result.isSuccess) {
                viewModel._state.update { it.copy(isVibrationEnabled = vibrationOn, pendingVibrationSetting = null) }
                AppLog.d("CrashViewModel", "\u2705 Vibration setting updated: $vibrationOn")
            } else {
                viewModel._state.update { it.copy(pendingVibrationSetting = null) }
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast of authRepository, only clears the pending
            // flag.
            viewModel._state.update { it.copy(pendingVibrationSetting = null) }
        }
    }
}
