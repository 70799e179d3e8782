/*
 * Holds five MediaPlayer instances for a Compose DisposableEffect and releases them when the
 * effect is disposed, which happens when it leaves composition or its keys change.
 */
package blackjack.ui;

import android.media.MediaPlayer;

import androidx.compose.runtime.DisposableEffectResult;

public final class SoundPlayers implements DisposableEffectResult {
    public final MediaPlayer primaryPlayer;
    public final MediaPlayer secondaryPlayer;
    public final MediaPlayer tertiaryPlayer;
    public final MediaPlayer quaternaryPlayer;
    public final MediaPlayer quinaryPlayer;

    /**
     * Arguments map in order to primaryPlayer through quinaryPlayer, and any of them may be null.
     */
    public SoundPlayers(MediaPlayer winPlayer, MediaPlayer clickPlayer,
                                        MediaPlayer betPlayer, MediaPlayer bjPlayer, MediaPlayer failPlayer) {
        this.primaryPlayer = winPlayer;
        this.secondaryPlayer = clickPlayer;
        this.tertiaryPlayer = betPlayer;
        this.quaternaryPlayer = bjPlayer;
        this.quinaryPlayer = failPlayer;
    }

    /**
     * Releases each non-null player in turn. A released MediaPlayer cannot be played again, so
     * these instances must not be reused after disposal.
     */
    public void dispose() {
        MediaPlayer mediaPlayer = this.primaryPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if ((mediaPlayer = this.secondaryPlayer) != null) {
            mediaPlayer.release();
        }
        if ((mediaPlayer = this.tertiaryPlayer) != null) {
            mediaPlayer.release();
        }
        if ((mediaPlayer = this.quaternaryPlayer) != null) {
            mediaPlayer.release();
        }
        if ((mediaPlayer = this.quinaryPlayer) != null) {
            mediaPlayer.release();
        }
    }
}
