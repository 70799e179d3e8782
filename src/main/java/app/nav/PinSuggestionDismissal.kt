package app.nav

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Hides a PIN suggestion still on screen once the session is no longer logged in. The dismissed
 * flag in preferences is left as it is.
 */
internal fun PinSuggestionDismissal(
    preferences: SharedPreferences,
    accountState: State<SessionGateState?>,
    suggestionVisible: MutableState<Boolean>
) {
    if (accountState.value != SessionGateState.loggedIn) {
        suggestionVisible.value = false
    }
}
