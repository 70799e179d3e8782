/*
 * Keeps the language, theme and currency settings in step across the local preferences, the screen
 * state and the server. Construction seeds the state from the preferences file and then starts a
 * server load. Each update method changes the state at once and then starts a save of all the
 * values. The remaining methods clear a one-shot error, a success message or the recreate flag
 * once the screen has acted on them.
 */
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
import app.repository.AuthRepository
import feature.more.LoadSettingsCoroutine
import feature.more.SaveSettingsCoroutine
import feature.more.SettingsUiState
import feature.more.copy

@HiltViewModel
class SettingsViewModel @Inject constructor(
    internal val updateSettings: UpdateSettingsUseCase,
    internal val authRepository: AuthRepository,
    @ApplicationContext internal val context: Context
) : ViewModel() {

    internal var currentGameSettings: String? = null

    internal val _state: MutableStateFlow<SettingsUiState>
    val state: StateFlow<SettingsUiState>

    init {
        // Restore saved language, theme and currency; theme defaults to Dark if nothing saved
        val rawSavedLang = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("selected_language", "en") ?: "en"
        // A saved "ru" is read as "en", and any other code passes through unchanged. A missing
        // entry gives "en".
        val savedLang = if (rawSavedLang == "ru") "en" else rawSavedLang

        // For example, a stored "system" yields System, while any text other than "light" or
        // "system" also falls to Dark.
        val savedTheme = when (context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .getString("selected_theme", null)) {
            "light"  -> ThemeMode.Light
            "system" -> ThemeMode.System
            else     -> ThemeMode.Dark
        }

        val savedCurrency = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .getString("selected_currency", null) ?: "USD"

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
        // The flow must exist before loadSettings runs, because viewModelScope's immediate main
        // dispatcher can start the launched coroutine before this constructor returns.
        state = _state.asStateFlow()
        loadSettings()
    }

    private fun loadSettings() {
        // Server values replace the ones restored from preferences and are written back to them.
        viewModelScope.launch { LoadSettingsCoroutine() }
    }

    fun updateTheme(theme: ThemeMode) {
        // The state shows the new theme before the save finishes. Each change starts its own save,
        // so quick successive changes produce overlapping saves.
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
        // Sends all three values together; preferences change only once the server accepts them.
        viewModelScope.launch { SaveSettingsCoroutine() }
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    fun clearSuccessMessage() {
        _state.update { it.copy(successMessage = null) }
    }

    fun onRecreateHandled() {
        _state.update { it.copy(needsRecreate = false) }
    }
}
