/*
 * Plays a crash sound once per round when its status turns to Crashed, choosing the primary player
 * if a bet was seen while Running; the mutable states carry this across calls.
 */
package crash.ui

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.CrashRoundStatus

suspend fun crashSoundEffect(
    primaryPlayer: MediaPlayer?,
    secondaryPlayer: MediaPlayer?,
    uiState: State<CrashUiState>,
    lastCrashId: MutableState<String?>,
    soundPlayed: MutableState<Boolean>,
    lastStatus: MutableState<CrashRoundStatus?>,
) {
    val crashId = uiState.value.currentRound?.roundId
    val status = uiState.value.currentRound?.status
    // A new round id resets tracking; because lastStatus is seeded here, a round first seen
    // already Crashed plays nothing.
    if (crashId != null && crashId != lastCrashId.value) {
        soundPlayed.value = false
        lastCrashId.value = crashId
        lastStatus.value = status
    }
    if (status == CrashRoundStatus.Running && uiState.value.hasBet) {
        soundPlayed.value = true
    }
    if (status == CrashRoundStatus.Crashed &&
        lastStatus.value != CrashRoundStatus.Crashed &&
        uiState.value.soundEnabled
    ) {
        val player = if (soundPlayed.value) primaryPlayer else secondaryPlayer
        // Rewound first so a replay starts from the beginning.
        player?.seekTo(0)
        player?.start()
        soundPlayed.value = false
    }
    lastStatus.value = status
}
