package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences

internal class WriteAppInfoAction(
    private val mutablePrefs: MutablePreferences,
    private val info: StoredUpdate,
) {
    /**
     * Null strings are stored as "" because preferences can't hold null, and a missing priority
     * becomes "MANDATORY". This never writes value or timestamp.
     */
    internal suspend operator fun invoke() {
        mutablePrefs[AppSettings.version] = info.version
        mutablePrefs[AppSettings.title] = info.title ?: ""
        mutablePrefs[AppSettings.message] = info.message ?: ""
        mutablePrefs[AppSettings.url] = info.url ?: ""
        mutablePrefs[AppSettings.hash] = info.hash ?: ""
        mutablePrefs[AppSettings.signature] = info.signature ?: ""
        mutablePrefs[AppSettings.priority] =
            info.priority ?: "MANDATORY"
        mutablePrefs[AppSettings.name] = info.name ?: ""
        mutablePrefs[AppSettings.kind] = info.kind ?: ""
        mutablePrefs[AppSettings.size] = info.size
        mutablePrefs[AppSettings.flags] = info.flags
        mutablePrefs[AppSettings.length] = info.length
    }
}
