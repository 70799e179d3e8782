/*
 * Owns up to six MediaPlayer instances and, as the result of a Compose DisposableEffect, releases
 * them when that effect leaves the composition or its keys change. Any slot may be null, and
 * dispose skips null slots.
 */
package slots;

import android.media.MediaPlayer;

import androidx.compose.runtime.DisposableEffectResult;

public final class SoundPlayerHandle implements DisposableEffectResult {
    public final MediaPlayer mediaPlayer1;
    public final MediaPlayer mediaPlayer2;
    public final MediaPlayer mediaPlayer3;
    public final MediaPlayer mediaPlayer4;
    public final MediaPlayer mediaPlayer5;
    public final MediaPlayer mediaPlayer6;

    public SoundPlayerHandle(
            MediaPlayer mediaPlayer1,
            MediaPlayer mediaPlayer2,
            MediaPlayer mediaPlayer3,
            MediaPlayer mediaPlayer4,
            MediaPlayer mediaPlayer5,
            MediaPlayer mediaPlayer6
    ) {
        this.mediaPlayer1 = mediaPlayer1;
        this.mediaPlayer2 = mediaPlayer2;
        this.mediaPlayer3 = mediaPlayer3;
        this.mediaPlayer4 = mediaPlayer4;
        this.mediaPlayer5 = mediaPlayer5;
        this.mediaPlayer6 = mediaPlayer6;
    }

    @Override
    public final void dispose() {
        MediaPlayer mediaPlayer1 = this.mediaPlayer1;
        if (mediaPlayer1 != null) mediaPlayer1.release();

        MediaPlayer mediaPlayer2 = this.mediaPlayer2;
        if (mediaPlayer2 != null) mediaPlayer2.release();

        MediaPlayer mediaPlayer3 = this.mediaPlayer3;
        if (mediaPlayer3 != null) mediaPlayer3.release();

        MediaPlayer mediaPlayer4 = this.mediaPlayer4;
        if (mediaPlayer4 != null) mediaPlayer4.release();

        MediaPlayer mediaPlayer5 = this.mediaPlayer5;
        if (mediaPlayer5 != null) mediaPlayer5.release();

        MediaPlayer mediaPlayer6 = this.mediaPlayer6;
        if (mediaPlayer6 != null) mediaPlayer6.release();
    }
}
