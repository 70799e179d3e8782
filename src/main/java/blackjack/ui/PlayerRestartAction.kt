/*
 * Plays a shared sound effect when the current game's UI state has sound enabled. The actionKind
 * value picks which state type uiState holds. Kinds 0–1 mean blackjack, 2–3 mean crash, 4–5 mean
 * dice, 6–7 mean roulette, and 8 or any other value means slots. If the kind and the state type
 * don't match, the cast throws ClassCastException. A null player means nothing is played.
 */
package blackjack.ui

import android.media.MediaPlayer
import androidx.compose.runtime.State
import app.dice.DiceState
import crash.ui.CrashUiState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import roulette.ui.RouletteUiState
import roulette.ui.wheelOrder
import slots.SlotUiState

class PlayerRestartAction(
    private val player: MediaPlayer?,
    private val uiState: State<*>,
    private val actionKind: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Example: kind 3 with a CrashUiState whose soundEnabled is true rewinds and starts. Kind
        // 3 with a DiceState throws at the cast.
        when (actionKind) {
            0 -> {
                if ((uiState.value as BlackjackUiState).soundEnabled && player != null) {
                    // Rewinding while the sound plays restarts it at once. A second start call is
                    // not needed then.
                    if (player.isPlaying) {
                        player.seekTo(0)
                    } else {
                        player.start()
                    }
                }
            }
            1 -> {
                if ((uiState.value as BlackjackUiState).soundEnabled && player != null) {
                    if (player.isPlaying) {
                        player.seekTo(0)
                    } else {
                        player.start()
                    }
                }
            }
            2 -> {
                if ((uiState.value as CrashUiState).soundEnabled && player != null) {
                    // The crash kinds always rewind before start, so the effect begins from zero
                    // whatever state the player was in.
                    player.seekTo(0)
                    player.start()
                }
            }
            3 -> {
                if ((uiState.value as CrashUiState).soundEnabled && player != null) {
                    player.seekTo(0)
                    player.start()
                }
            }
            4 -> {
                if ((uiState.value as DiceState).soundEnabled && player != null) {
                    if (player.isPlaying) {
                        player.seekTo(0)
                    } else {
                        player.start()
                    }
                }
            }
            5 -> {
                if ((uiState.value as DiceState).soundEnabled && player != null) {
                    if (player.isPlaying) {
                        player.seekTo(0)
                    } else {
                        player.start()
                    }
                }
            }
            6 -> {
                val order = wheelOrder
                if ((uiState.value as RouletteUiState).soundEnabled && player != null) {
                    if (player.isPlaying) {
                        player.seekTo(0)
                    } else {
                        player.start()
                    }
                }
            }
            7 -> {
                val order = wheelOrder
                if ((uiState.value as RouletteUiState).soundEnabled && player != null) {
                    if (player.isPlaying) {
                        player.seekTo(0)
                    } else {
                        player.start()
                    }
                }
            }
            8 -> {
                if ((uiState.value as SlotUiState).soundEnabled && player != null) {
                    if (player.isPlaying) {
                        player.seekTo(0)
                    } else {
                        player.start()
                    }
                }
            }
            else -> {
                if ((uiState.value as SlotUiState).soundEnabled && player != null) {
                    if (player.isPlaying) {
                        player.seekTo(0)
                    } else {
                        player.start()
                    }
                }
            }
        }
    }
}
