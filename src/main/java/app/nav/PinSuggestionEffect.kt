/*
 * Decides, while suspended, whether to show the PIN setup suggestion: only for a logged-in session
 * with no PIN code saved and no earlier dismissal recorded in preferences. It checks all three,
 * waits two seconds, checks them again and only then sets the visible flag; it never sets the flag
 * back to false.
 */
package app.nav

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.flows.PinCodeRepositoryImpl
import app.flows.PinCodeStore
import kotlinx.coroutines.delay

internal suspend fun PinSuggestionEffect(
    deviceCheck: PinCodeStore,
    preferences: SharedPreferences,
    accountState: State<SessionGateState?>,
    suggestionVisible: MutableState<Boolean>
) {
    val state = accountState.value == SessionGateState.loggedIn
    // deviceCheck must be a PinCodeRepositoryImpl, or the cast fails.
    if (!state || (deviceCheck as PinCodeRepositoryImpl).hasPinCode() || 
        preferences.getBoolean("pin_suggestion_dismissed", false)) return
    // Cancelling the calling coroutine during this delay ends the function with the flag
    // unchanged.
    delay(2000L)
    // The conditions may have changed while waiting, so check them again
    val stillLoggedIn = accountState.value == SessionGateState.loggedIn
    if (!stillLoggedIn || (deviceCheck as PinCodeRepositoryImpl).hasPinCode() || 
        preferences.getBoolean("pin_suggestion_dismissed", false)) return
    suggestionVisible.value = true
}
