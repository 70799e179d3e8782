/*
 * Stores the dismissed version string under the value key, replacing any earlier one, for
 * VersionStore.dismissVersion.
 */
package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences

internal class WriteStringAction(
    private val mutablePrefs: MutablePreferences,
    private val value: String,
) {
    internal suspend operator fun invoke() {
        mutablePrefs[AppSettings.value] = value
    }
}
