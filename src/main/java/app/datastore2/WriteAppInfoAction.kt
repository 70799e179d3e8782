/*
 * Copies a StoredUpdate into the preferences keys for VersionStore.saveForceUpdate, overwriting
 * any earlier record. It writes the dismiss count, install attempts and receivedAt along with the
 * text fields, but it does not touch the dismissed version or dismiss timestamp.
 */
package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences

internal class WriteAppInfoAction(
    private val mutablePrefs: MutablePreferences,
    private val info: StoredUpdate,
) {
    internal suspend operator fun invoke() {
        mutablePrefs[AppSettings.version] = info.minSupportedVersion
        // Null text fields are stored as "", so storedUpdate later yields "" rather than null and
        // a round trip does not keep the null.
        mutablePrefs[AppSettings.title] = info.title ?: ""
        mutablePrefs[AppSettings.message] = info.body ?: ""
        mutablePrefs[AppSettings.url] = info.deepLink ?: ""
        mutablePrefs[AppSettings.hash] = info.releaseNotes ?: ""
        mutablePrefs[AppSettings.signature] = info.source ?: ""
        // A missing priority is stored as "MANDATORY", so it never reads back as null.
        mutablePrefs[AppSettings.priority] =
            info.priority ?: "MANDATORY"
        mutablePrefs[AppSettings.name] = info.apkPath ?: ""
        mutablePrefs[AppSettings.kind] = info.installMethod ?: ""
        mutablePrefs[AppSettings.size] = info.dismissCount
        mutablePrefs[AppSettings.flags] = info.installAttempts
        mutablePrefs[AppSettings.length] = info.receivedAt
    }
}
