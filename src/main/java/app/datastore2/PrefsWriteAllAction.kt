/*
 * Removes all fourteen keys that VersionStore.storedUpdate reads, the dismiss keys included.
 * VersionStore.clearForceUpdate runs it inside one DataStore edit, so the whole record disappears
 * in a single transaction. Because the version key goes too, storedUpdate emits null afterwards.
 */
package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences

internal class PrefsWriteAllAction(
    private val mutablePrefs: MutablePreferences,
) {
    /**
     * Removing a key that is already absent leaves the preferences unchanged, so clearing an empty
     * store is harmless.
     */
    internal suspend operator fun invoke() {
        mutablePrefs.remove(AppSettings.version)
        mutablePrefs.remove(AppSettings.title)
        mutablePrefs.remove(AppSettings.message)
        mutablePrefs.remove(AppSettings.url)
        mutablePrefs.remove(AppSettings.hash)
        mutablePrefs.remove(AppSettings.signature)
        mutablePrefs.remove(AppSettings.priority)
        mutablePrefs.remove(AppSettings.name)
        mutablePrefs.remove(AppSettings.kind)
        mutablePrefs.remove(AppSettings.size)
        mutablePrefs.remove(AppSettings.flags)
        mutablePrefs.remove(AppSettings.length)
        mutablePrefs.remove(AppSettings.value)
        mutablePrefs.remove(AppSettings.timestamp)
    }
}
