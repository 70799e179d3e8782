/*
 * Fetches settings from the auth API and maps them into UserSettings, throwing on a failed status
 * or a missing body.
 */
package auth

import app.model.ThemeMode
import app.model.UserSettings

internal class FetchSettings(private val repository: AuthRepositoryImpl) {
  suspend operator fun invoke(): UserSettings {
    val response = repository.authApi.getSettings()
    if (!response.isSuccessful) error("Get settings failed with ${response.code()}")
    val dto = response.body() ?: error("Settings response body is null")
    // Matching ignores case; a null theme stays null, and any other unrecognised value, such as
    // "auto", becomes ThemeMode.System.
    val themeMode = dto.theme?.let {
      when(it.lowercase()) {
        "dark" -> ThemeMode.Dark
        "light" -> ThemeMode.Light
        else -> ThemeMode.System
      }
    }
    return UserSettings(
      dto.language,
      themeMode,
      dto.defaultCurrency,
      dto.gameSettings,
    )
  }
}
