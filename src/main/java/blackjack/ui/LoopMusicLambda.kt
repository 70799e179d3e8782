package blackjack.ui

import android.media.MediaPlayer
import androidx.compose.runtime.State
import app.model.BlackjackStatus
import kotlinx.coroutines.CoroutineScope

internal class LoopMusicLambda(
  private val mediaPlayer: MediaPlayer?,
  private val uiState: State<BlackjackUiState>,
) {
  /**
   * This is evaluated once per call. It starts playback only when the round status is Playing and
   * sound is enabled, and it never pauses or stops the player.
   */
  suspend operator fun CoroutineScope.invoke() {
        // Check if we should be playing
        val shouldPlay = uiState.value.currentRound?.status == BlackjackStatus.Playing && 
                        uiState.value.soundEnabled
        
            if (shouldPlay && mediaPlayer != null) {
                // Restart from the beginning if it is not playing
                if (!mediaPlayer.isPlaying) {
                    mediaPlayer.seekTo(0)
                    mediaPlayer.start()
                }
            }
  }
}
