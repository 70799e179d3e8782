/*
 * Preference keys for the force-update record. The property names differ from the stored names,
 * and only the string in each key decides what DataStore reads and writes, so changing a string
 * leaves the values saved under the old one unread.
 */
package app.datastore2

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the force-update DataStore, one for each field of [StoredUpdate]. */
internal object AppSettings {
    val version = stringPreferencesKey("min_supported_version")
    val title = stringPreferencesKey("title")
    val message = stringPreferencesKey("body")
    val url = stringPreferencesKey("deep_link")
    val hash = stringPreferencesKey("release_notes")
    val signature = stringPreferencesKey("source")
    val priority = stringPreferencesKey("priority")
    val name = stringPreferencesKey("apk_path")
    val kind = stringPreferencesKey("install_method")
    /**
     * The two counts are int keys and the two times long keys; the rest are strings.
     */
    val size = intPreferencesKey("dismiss_count")
    val flags = intPreferencesKey("install_attempts")
    val length = longPreferencesKey("received_at")
    val value = stringPreferencesKey("dismissed_version")
    val timestamp = longPreferencesKey("dismissed_at")
}
