/*
 * Stores the APK path under the name key and the ApkSource constant's name under kind, for
 * VersionStore.saveDownloadedApk.
 */
package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences
import app.download.ApkSource

internal class WriteNameAction(
    private val mutablePrefs: MutablePreferences,
    private val name: String,
    private val kind: ApkSource,
) {
    internal suspend operator fun invoke() {
        mutablePrefs[AppSettings.name] = name
        mutablePrefs[AppSettings.kind] = kind.name
    }
}
