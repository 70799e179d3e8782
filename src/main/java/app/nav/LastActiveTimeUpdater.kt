/*
 * Suspend callback that records activity time, but only when the PIN store reports a saved PIN
 * code; in that case the current epoch milliseconds are saved under "last_active_time".
 */
package app.nav

import android.content.SharedPreferences
import app.flows.PinCodeRepositoryImpl
import app.flows.PinCodeStore
import kotlinx.coroutines.CoroutineScope

class LastActiveTimeUpdater(
    private val session: PinCodeStore,
    private val preferences: SharedPreferences
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((session as PinCodeRepositoryImpl).hasPinCode()) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so this call does not block.
            preferences.edit().putLong("last_active_time", System.currentTimeMillis()).apply();
        }
    }
}
