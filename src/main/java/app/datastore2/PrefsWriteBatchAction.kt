/*
 * Removes only the downloaded APK path, its source and the install-attempt count, which sits under
 * flags; the rest of the update stays.
 */
package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences

internal class PrefsWriteBatchAction(
    private val mutablePrefs: MutablePreferences,
) {
    internal suspend operator fun invoke() {
        mutablePrefs.remove(AppSettings.name)
        mutablePrefs.remove(AppSettings.kind)
        mutablePrefs.remove(AppSettings.flags)
    }
}
