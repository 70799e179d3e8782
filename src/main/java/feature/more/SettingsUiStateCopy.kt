package feature.more

import app.model.ThemeMode

/**
 * The copy the Settings view model calls with named arguments. SettingsUiState is a Java class,
 * so the new state is built through its constructor; each argument defaults to the current value.
 */
fun SettingsUiState.copy(
    language: String = this.language,
    theme: ThemeMode = this.theme,
    currency: String = this.currency,
    isLoading: Boolean = this.isLoading,
    isSaving: Boolean = this.isSaving,
    error: String? = this.error,
    successMessage: String? = this.successMessage,
    needsRecreate: Boolean = this.needsRecreate,
): SettingsUiState = SettingsUiState(language, theme, currency, isLoading, isSaving, error, successMessage, needsRecreate)
