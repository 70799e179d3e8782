/*
 * Waits 150 ms and then pauses the player; if the coroutine is cancelled first, the player keeps
 * playing.
 */
package crash.ui

import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PausePlayerAfterDelayAlt(
    private val player: MediaPlayer,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(150L)
        player.pause()
    }

}
