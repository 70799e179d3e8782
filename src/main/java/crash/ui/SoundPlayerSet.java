/*
 * Holds up to ten MediaPlayer instances and frees them when the Compose runtime calls dispose on
 * this DisposableEffectResult, which happens when the effect that returned it leaves composition
 * or restarts. Any slot may be null and is then skipped.
 */
package crash.ui;

import android.media.MediaPlayer;

import androidx.compose.runtime.DisposableEffectResult;

public final class SoundPlayerSet implements DisposableEffectResult {

    /**
     * Each slot is nullable, and the constructor stores whatever is passed without checks.
     */
    public final MediaPlayer soundPlayer1;
    public final MediaPlayer soundPlayer2;
    public final MediaPlayer soundPlayer3;
    public final MediaPlayer soundPlayer4;
    public final MediaPlayer soundPlayer5;
    public final MediaPlayer soundPlayer6;
    public final MediaPlayer soundPlayer7;
    public final MediaPlayer soundPlayer8;
    public final MediaPlayer soundPlayer9;
    public final MediaPlayer soundPlayer10;


    public SoundPlayerSet(MediaPlayer soundPlayer1, MediaPlayer soundPlayer2, MediaPlayer soundPlayer3, MediaPlayer soundPlayer4, MediaPlayer soundPlayer5, MediaPlayer soundPlayer6, MediaPlayer soundPlayer7, MediaPlayer soundPlayer8, MediaPlayer soundPlayer9, MediaPlayer soundPlayer10) {
        this.soundPlayer1 = soundPlayer1;
        this.soundPlayer2 = soundPlayer2;
        this.soundPlayer3 = soundPlayer3;
        this.soundPlayer4 = soundPlayer4;
        this.soundPlayer5 = soundPlayer5;
        this.soundPlayer6 = soundPlayer6;
        this.soundPlayer7 = soundPlayer7;
        this.soundPlayer8 = soundPlayer8;
        this.soundPlayer9 = soundPlayer9;
        this.soundPlayer10 = soundPlayer10;
    }

    @Override
    public final void dispose() {
        if (this.soundPlayer1 != null) {
            this.soundPlayer1.release();
        }
        if (this.soundPlayer2 != null) {
            this.soundPlayer2.release();
        }
        if (this.soundPlayer3 != null) {
            this.soundPlayer3.release();
        }
        if (this.soundPlayer4 != null) {
            this.soundPlayer4.release();
        }
        if (this.soundPlayer5 != null) {
            this.soundPlayer5.release();
        }
        if (this.soundPlayer6 != null) {
            this.soundPlayer6.release();
        }
        if (this.soundPlayer7 != null) {
            this.soundPlayer7.release();
        }
        if (this.soundPlayer8 != null) {
            this.soundPlayer8.release();
        }
        if (this.soundPlayer9 != null) {
            this.soundPlayer9.release();
        }
        if (this.soundPlayer10 != null) {
            this.soundPlayer10.release();
        }
    }
}
