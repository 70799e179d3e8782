/*
 * Packages ten media players as a function object taking a DisposableEffectScope, so the same ten
 * can be handed to MediaPlayersDisposableResult whenever it is invoked.
 */
package crash.ui

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectScope

class MediaDisposeEffect(
    private val firstPlayer: MediaPlayer,
    private val secondPlayer: MediaPlayer,
    private val thirdPlayer: MediaPlayer,
    private val fourthPlayer: MediaPlayer,
    private val fifthPlayer: MediaPlayer,
    private val sixthPlayer: MediaPlayer,
    private val seventhPlayer: MediaPlayer,
    private val eighthPlayer: MediaPlayer,
    private val ninthPlayer: MediaPlayer,
    private val tenthPlayer: MediaPlayer,
) : (DisposableEffectScope) -> Any {
    /**
     * Builds a new result on each call, passing the players in constructor order; the scope
     * argument itself is not read.
     */
    override fun invoke(scope: DisposableEffectScope) =
        MediaPlayersDisposableResult(
            firstPlayer,
            secondPlayer,
            thirdPlayer,
            fourthPlayer,
            fifthPlayer,
            sixthPlayer,
            seventhPlayer,
            eighthPlayer,
            ninthPlayer,
            tenthPlayer,
        )
}
