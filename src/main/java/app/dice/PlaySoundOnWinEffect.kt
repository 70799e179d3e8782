package app.dice

import android.media.MediaPlayer
import androidx.compose.runtime.State
import java.math.BigDecimal
import kotlinx.coroutines.coroutineScope

// SOUND EFFECT
internal suspend fun PlaySoundOnWinEffect(winPlayer: MediaPlayer?, uiState: State<DiceState>) = coroutineScope {
    val betResult = uiState.value.result
    // A win of zero plays nothing; a null result or disabled sound also skips it.
    if (betResult != null && betResult.isWin && betResult.winAmount > BigDecimal.ZERO && uiState.value.soundEnabled) {
        winPlayer?.seekTo(0)
        winPlayer?.start()
    }
}
