/*
 * Turns PIN protection off in order: it clears the stored PIN, resets the suggestion-dismissed
 * flag, marks the UI state disabled, then navigates to settings.
 */
package feature.more

import android.content.Context
import androidx.compose.runtime.MutableState
import app.flows.PinCodeRepositoryImpl
import app.flows.PinCodeStore

/**
 * The store is cast to PinCodeRepositoryImpl, so any other implementation throws
 * ClassCastException before anything is changed.
 */
internal suspend fun PinSuggestionDismissEffect(
    pinCodeRepository: PinCodeStore,
    context: Context,
    pinEnabledState: MutableState<Boolean>,
    onNavigateToSettings: () -> Unit
) {
    (pinCodeRepository as PinCodeRepositoryImpl).clearPinCode()
    context.getSharedPreferences("pin_lock_prefs", 0).edit()
        .putBoolean("pin_suggestion_dismissed", false)
        .apply()
    pinEnabledState.value = false
    onNavigateToSettings()
}
