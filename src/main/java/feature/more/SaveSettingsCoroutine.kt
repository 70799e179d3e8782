/*
 * Sends the current language, theme, currency and cached game settings to the server, then mirrors
 * the saved choices locally. If the game settings cache is empty, a profile fetch tries to fill
 * it; if that fetch fails, the request goes out with null game settings. On success, Light and
 * Dark are applied through AppContextHolder.setDarkMode, while System is stored in app_prefs.
 */
package feature.more

import android.content.Context
import app.model.ThemeMode
import app.model.UpdateSettingsRequest
import com.soldedor.android.R
import com.soldedor.android.feature.more.SettingsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel.SaveSettingsCoroutine() {
    // Clearing error and successMessage keeps an earlier result from showing during this save.
    _state.update { it.copy(isSaving = true, error = null, successMessage = null) }

    // Если gameSettings ещё не загружены, попробуем загрузить свежий профиль
    if (currentGameSettings == null) {
        authRepository.getProfile().onSuccess { profile ->
            currentGameSettings = profile.gameSettings
        }
    }

    // The state is read after the optional profile fetch, so edits made while it was suspended are
    // included in the request.
    val current = _state.value
    val request = UpdateSettingsRequest(
        current.language,
        current.theme,
        current.currency,
        currentGameSettings,
    )

    updateSettings(request)
        .onSuccess {
            // Сохраняем язык в SharedPreferences (конвертируем ru -> en)
            val langToSave = _state.value.language.let { if (it == "ru") "en" else it }
            context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("selected_language", langToSave)
                .apply()

            // Сохраняем тему
            when (_state.value.theme) {
                // Light and Dark do not write selected_theme here; only System writes it directly.
                ThemeMode.Light -> app.context.AppContextHolder.setDarkMode(context, false)
                ThemeMode.Dark -> app.context.AppContextHolder.setDarkMode(context, true)
                ThemeMode.System -> {
                    context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putString("selected_theme", "system")
                        .apply()
                }
            }

            // Сохраняем валюту в SharedPreferences
            context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("selected_currency", _state.value.currency)
                .apply()

            // needsRecreate is set only on success, so the screen recreates the activity with the
            // saved language and theme; a failure leaves it unchanged.
            _state.update {
                it.copy(
                    isSaving = false,
                    successMessage = context.getString(R.string.settings_saved_success),
                    needsRecreate = true,
                )
            }
        }
        .onFailure { error ->
            _state.update {
                // A null error message falls back to the localized save-error string.
                it.copy(
                    isSaving = false,
                    error = error.message ?: context.getString(R.string.settings_save_error),
                )
            }
        }
}
