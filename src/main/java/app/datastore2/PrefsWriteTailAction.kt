/*
 * Removes the dismissed version and dismiss timestamp, leaving the stored update itself and its
 * dismiss count in place.
 */
package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences

internal class PrefsWriteTailAction(
    private val mutablePrefs: MutablePreferences,
) {
    internal suspend operator fun invoke() {
        mutablePrefs.remove(AppSettings.value)
        mutablePrefs.remove(AppSettings.timestamp)
    }
}
