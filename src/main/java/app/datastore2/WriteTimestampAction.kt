/*
 * Stores the dismiss timestamp under the timestamp key, replacing any earlier one, for
 * VersionStore.dismissTimestamp.
 */
package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences

internal class WriteTimestampAction(
    private val mutablePrefs: MutablePreferences,
    private val timestamp: Long,
) {
    internal suspend operator fun invoke() {
        mutablePrefs[AppSettings.timestamp] = timestamp
    }
}
