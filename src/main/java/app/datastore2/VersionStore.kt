/*
 * Keeps one force-update record in the forceUpdateDataStore preferences and exposes it as a Flow.
 * Each write method runs one small action object inside DataStore edit, so each change commits as
 * one atomic transaction, and the action decides which keys are set or removed. storedUpdate
 * rebuilds a StoredUpdate from every new snapshot. A record exists only while the version key is
 * present, so the dismiss and APK methods can write keys that storedUpdate ignores until
 * saveForceUpdate has stored a version.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.download.ApkSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VersionStore(
    val context: Context,
) {
    // The stored force update; null while none is stored.
    val storedUpdate: Flow<StoredUpdate?> =
        context.forceUpdateDataStore.data.map { prefs ->
            val version = prefs[AppSettings.version] ?: return@map null
            // Absent numeric keys read as 0 or 0L, and absent string keys pass null through to
            // StoredUpdate.
            StoredUpdate(
                version,
                prefs[AppSettings.title],
                prefs[AppSettings.message],
                prefs[AppSettings.url],
                prefs[AppSettings.hash],
                prefs[AppSettings.signature],
                prefs[AppSettings.priority],
                prefs[AppSettings.name],
                prefs[AppSettings.kind],
                prefs[AppSettings.size] ?: 0,
                prefs[AppSettings.flags] ?: 0,
                prefs[AppSettings.length] ?: 0L,
                prefs[AppSettings.value],
                prefs[AppSettings.timestamp] ?: 0L,
            )
        }

    /**
     * The dismissed version and timestamp are not written here, so a dismissal recorded earlier
     * survives saving a new update.
     */
    suspend fun saveForceUpdate(update: StoredUpdate) {
        context.forceUpdateDataStore.edit { WriteAppInfoAction(it, update)() }
    }

    /**
     * The install-attempt count under flags is left as it is, so a new download does not reset it.
     */
    suspend fun saveDownloadedApk(source: ApkSource, path: String) {
        context.forceUpdateDataStore.edit { WriteNameAction(it, path, source)() }
    }

    // Forgets the downloaded APK, so the update is downloaded again.
    suspend fun clearStoredVersion() {
        context.forceUpdateDataStore.edit { PrefsWriteBatchAction(it)() }
    }

    suspend fun clearForceUpdate() {
        context.forceUpdateDataStore.edit { PrefsWriteAllAction(it)() }
    }

    suspend fun clearDismissData() {
        context.forceUpdateDataStore.edit { PrefsWriteTailAction(it)() }
    }

    /**
     * This and dismissTimestamp run as separate edits, so a reader can briefly see the new version
     * paired with the old timestamp.
     */
    suspend fun dismissVersion(version: String) {
        context.forceUpdateDataStore.edit { WriteStringAction(it, version)() }
    }

    suspend fun dismissTimestamp(timestamp: Long) {
        context.forceUpdateDataStore.edit { WriteTimestampAction(it, timestamp)() }
    }

    // Increments the stored counter and returns the new value.
    internal suspend fun incrementDismissCount(): Int {
        // v is assigned inside the edit block, and edit returns only after the write commits, so
        // the returned value matches what was stored: a stored 2 gives 3, and a missing count
        // gives 1.
        var v = 0
        context.forceUpdateDataStore.edit {
            v = (it[AppSettings.size] ?: 0) + 1
            it[AppSettings.size] = v
        }
        return v
    }
}
