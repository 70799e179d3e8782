package app.datastore2

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.datastore.WalletRepository

internal class VersionStore(
    val context: Context,
) {
    val store =
        WalletRepository(
            context.forceUpdateDataStore2.data,
            1,
        )

    // Increments the stored counter and returns the new value.
    internal suspend fun readVersion(): Int {
        // An absent key counts as 0, so the first call returns 1. Reading and writing inside one
        // edit keeps concurrent calls from getting the same value. WriteAppInfoAction also writes
        // this key.
        var v = 0
        context.forceUpdateDataStore2.edit {
            v = (it[AppSettings.size] ?: 0) + 1
            it[AppSettings.size] = v
        }
        return v
    }
}
