/*
 * Removes all entries from the repository's preferences, doing the disk write on the IO
 * dispatcher.
 */
package app.flows

import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearAll(store: TokenRepository) {
    withContext(Dispatchers.IO) {
        store.prefs.edit { clear() }
    }
}
