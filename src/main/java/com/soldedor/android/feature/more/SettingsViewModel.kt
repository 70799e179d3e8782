package com.soldedor.android.feature.more

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.UpdateSettingsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.ThemeMode
import model.UpdateSettingsRequestDto
import app.repository.AuthRepository
import ui.SettingsUiState

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val updateSettings: UpdateSettingsUseCase,
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    private var currentGameSettings: String? = null

    private val _state: MutableStateFlow<SettingsUiState>
    val state: StateFlow<SettingsUiState>

    init {
        // Restore saved language, theme and currency; theme defaults to Dark if nothing saved
        val rawSavedLang = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("selected_language", "en") ?: "en"
        // A saved "ru" becomes "en", and any other stored code passes through. A missing value
        // gives "en".
        val savedLang = if (rawSavedLang == "ru") "en" else rawSavedLang

        // Any unrecognised stored string also falls to Dark, not only a missing one.
        val savedTheme = when (context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .getString("selected_theme", null)) {
            "light"  -> ThemeMode.Light
            "system" -> ThemeMode.System
            else     -> ThemeMode.Dark
        }

        // The local default "USD" is uppercase, while a currency loaded from the server is
        // lowercased.
        val savedCurrency = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .getString("selected_currency", null) ?: "USD"

        // The arguments are positional, so their order must match the SettingsUiState constructor.
        _state = MutableStateFlow(
            SettingsUiState(
                savedLang,
                savedTheme,
                savedCurrency,
                true,
                false,
                null,
                null,
                false
            )
        )
        state = _state.asStateFlow()
        // This must run after _state is assigned, because loadSettings reads _state.value.
        loadSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            try {
                // Server values replace the ones restored from preferences. Nothing here writes
                // back to preferences.
                _state.value = _state.value.copy(isLoading = true, errorMessage = null)
                val settings = authRepository.getSettings()

                // Update theme
                val theme = when (settings.theme.lowercase()) {
                    "light"  -> ThemeMode.Light
                    "system" -> ThemeMode.System
                    else     -> ThemeMode.Dark
                }

                // Update currency
                val currency = settings.currency.lowercase()

                // Update language
                val language = settings.language.lowercase()

                // Store game preferences for later
                currentGameSettings = settings.gameEffect

                // A load never asks for recreation; only a successful save sets needsRecreate.
                _state.value = _state.value.copy(
                    theme = theme,
                    currency = currency,
                    language = language,
                    isLoading = false,
                    needsRecreate = false
                )

            } catch (e: Exception) {
                // On failure the values restored from preferences stay in place.
                _state.value = _state.value.copy(
                    isLoading = false,
                    errorMessage = "Failed to load settings"
                )
            }
        }
    }

    fun updateTheme(theme: ThemeMode) {
        // The state is updated before saving, because saveSettings reads all three fields from the
        // current state and sends them together.
        _state.update { it.copy(theme = theme) }
        saveSettings()
    }

    fun updateLanguage(language: String) {
        _state.update { it.copy(language = language) }
        saveSettings()
    }

    fun updateCurrency(currency: String) {
        _state.update { it.copy(currency = currency) }
        saveSettings()
    }

    private fun saveSettings() {
        viewModelScope.launch {
            try {
                _state.value = _state.value.copy(isSaving = true, errorMessage = null)

                // This when is exhaustive over ThemeMode, so a new mode needs a branch here.
                val themeStr = when (_state.value.theme) {
                    ThemeMode.Light  -> "light"
                    ThemeMode.Dark   -> "dark"
                    ThemeMode.System -> "system"
                }

                val updatedSettings = UpdateSettingsRequestDto(
                    currency = _state.value.currency.lowercase(),
                    theme = themeStr,
                    language = _state.value.language.lowercase()
                )

                authRepository.updateSettings(updatedSettings)

                // needsRecreate is set after every successful save, even a currency-only change.
                // The UI must call onRecreateHandled.
                _state.value = _state.value.copy(
                    isSaving = false,
                    successMessage = "Settings saved",
                    needsRecreate = true
                )

            } catch (e: Exception) {
                // The new local value is kept on failure, and nothing reverts it.
                _state.value = _state.value.copy(
                    isSaving = false,
                    errorMessage = "Failed to save settings: ${e.message}"
                )
            }
        }
    }

    fun clearError() {
        _state.update { it.copy(errorMessage = null) }
    }

    fun clearSuccessMessage() {
        _state.update { it.copy(successMessage = null) }
    }

    fun onRecreateHandled() {
        // Without this reset, a collector would see needsRecreate still true and recreate again.
        _state.update { it.copy(needsRecreate = false) }
    }
}
