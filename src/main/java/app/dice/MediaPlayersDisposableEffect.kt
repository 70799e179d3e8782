/*
 * Serves as the function given to a DisposableEffect. Each call builds a MediaPlayersDisposable
 * from the four nullable players and returns it as the effect's result.
 */
package app.dice

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class MediaPlayersDisposableEffect(
    private val winPlayer: MediaPlayer?,
    private val losePlayer: MediaPlayer?,
    private val dicePlayer: MediaPlayer?,
    private val diceLandPlayer: MediaPlayer?,
    private val sma: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(ds: DisposableEffectScope): DisposableEffectResult {
        // sma becomes a two-valued flag here: 0 stays 0, and any other value, including a negative
        // one, becomes 1 (for example, 5 gives 1).
        val disposable = MediaPlayersDisposable(winPlayer, losePlayer, dicePlayer, diceLandPlayer, if (sma == 0) 0 else 1)
        return disposable
    }
}
