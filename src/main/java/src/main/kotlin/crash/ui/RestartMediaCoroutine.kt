/*
 * Restarts a sound from the beginning when index is 0, enabled is true and a player exists; any
 * other combination does nothing.
 */
package crash.ui

import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope

class RestartMediaCoroutine(
    private val index: Int,
    private val enabled: Boolean,
    private val player: MediaPlayer?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replay the sound from the start
        if (index == 0 && enabled) {
            if (player != null) {
                player.seekTo(0)
                player.start()
            }
        }
    }
}
