/*
 * Fetches the profile and fills the settings state with language, theme and currency, taking each
 * from the profile first, then from the app_prefs SharedPreferences, then a default. The profile's
 * game settings are also cached on the view model for a later save. After the state update, each
 * non-null profile value is written back to app_prefs so local choices follow the server. On
 * failure only isLoading and an error text change, so previously loaded values stay in place.
 */
package feature.more

import android.content.Context
import app.model.ThemeMode
import com.soldedor.android.feature.more.SettingsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel.LoadSettingsCoroutine() {
    _state.update { it.copy(isLoading = true, error = null) }

    authRepository.getProfile()
        .onSuccess { profile ->
            currentGameSettings = profile.gameSettings
            // Example: with a null profile language, a saved "ru" gives "en", and nothing saved
            // gives "en", so "ru" never becomes the selected language.
            _state.update { current ->
                val langKey = (profile.language ?: (context
                    .getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    .getString("selected_language", "en") ?: "en"))
                    .let { if (it == "ru") "en" else it }

                // A missing or unrecognized saved theme falls back to Dark.
                val themeMode = profile.theme ?: run {
                    val saved = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        .getString("selected_theme", null)
                    when (saved) {
                        "dark" -> ThemeMode.Dark
                        "light" -> ThemeMode.Light
                        "system" -> ThemeMode.System
                        else -> ThemeMode.Dark
                    }
                }

                // Валюта: берём из профиля, иначе из SharedPreferences
                val profileCurrency = profile.defaultCurrency
                    ?: context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        .getString("selected_currency", null)
                    ?: "USD"

                current.copy(
                    language = langKey,
                    theme = themeMode,
                    currency = profileCurrency,
                    isLoading = false,
                )
            }

            // Синхронизируем SharedPreferences с серверными настройками
            if (profile.language != null) {
                // The same ru-to-en mapping applies here, so prefs never receive "ru" from this
                // step.
                context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    .edit().putString("selected_language", profile.language.let { if (it == "ru") "en" else it }).apply()
            }

            if (profile.theme != null) {
                // Themes are stored as the lowercase strings that the fallback above reads back.
                when (profile.theme) {
                    ThemeMode.Dark -> context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        .edit().putString("selected_theme", "dark").apply()
                    ThemeMode.Light -> context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        .edit().putString("selected_theme", "light").apply()
                    ThemeMode.System -> context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        .edit().putString("selected_theme", "system").apply()
                }
            }
            // Currency is stored exactly as the profile gives it, with no mapping.
            if (profile.defaultCurrency != null) {
                context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    .edit().putString("selected_currency", profile.defaultCurrency).apply()
            }
        }
        .onFailure { error ->
            _state.update { current ->
                current.copy(
                    isLoading = false,
                    error = "Failed to load settings: ${error.message}",
                )
            }
        }
}
