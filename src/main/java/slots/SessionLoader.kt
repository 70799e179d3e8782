/*
 * Returns a coroutine block that ends the given session through the repository; a null id skips
 * the call.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.CoroutineScope

internal fun SessionLoader(
    sessionId: String?,
    model: SlotViewModel,
): suspend CoroutineScope.() -> Unit = {
    val id = sessionId
    if (id != null) {
        try {
            model.gameRepository.endSession(id)
        } catch (e: Throwable) {
            // Failures are ignored.
        }
    }
}
