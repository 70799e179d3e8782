/*
 * Puts the crash screen into a fresh connecting state, then starts a session.
 */
package crash.ui

import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.update

internal fun resetAndStartSession(model: CrashViewModel) {
    // The reset comes first, so it cannot overwrite state that startSession writes.
    model._state.update { s ->
        s.copy(isConnecting = true, error = null, bettingCountdownSeconds = null)
    }
    model.startSession()
}
