package app.datastore2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

// Process-wide DataStore for the force-update flag, created lazily on first access.
val Context.forceUpdateDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "force_update",
    scope = CoroutineScope(Dispatchers.IO + Job()),
)
