/*
 * Starts countdown sounds for the values 3, 2 and 1 when sound is on. A null or any other value,
 * or sound off, does nothing. Each value restarts its player from the beginning. playerOne starts
 * on all three values, so at 3 it plays together with playerThree and at 2 together with
 * playerTwo.
 */
package crash.ui

import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CountdownSoundEffect(
    scope: CoroutineScope,
    countdown: Int?,
    soundEnabled: Boolean,
    playerThree: MediaPlayer?,
    playerTwo: MediaPlayer?,
    playerOne: MediaPlayer?
) {
    if (countdown in listOf(3, 2, 1) && soundEnabled) {
        if (countdown == 3) {
            playerThree?.let { player ->
                player.seekTo(0)
                player.start()
            }
        }
        if (countdown == 2) {
            playerTwo?.let { player ->
                player.seekTo(0)
                player.start()
            }
        }
        playerOne?.let { player ->
            when (countdown) {
                3 -> {
                    player.seekTo(0)
                    player.start()
                    // The job is launched in the given scope, so this function returns right after
                    // starting the players.
                    scope.launch { PausePlayerAfterDelay(player)(this) }
                }
                2 -> {
                    player.seekTo(0)
                    player.start()
                    scope.launch { PausePlayerAfterDelayAlt(player)(this) }
                }
                1 -> {
                    player.seekTo(0)
                    player.start()
                }
            }
        }
    }
}
