/*
 * Plays a sound when a golden vein has just spawned and sound is enabled.
 */
package app.miner.ui

import android.media.MediaPlayer
import androidx.compose.runtime.State
import app.miner.ui.VeinType

@Suppress("FunctionName")
internal class GoldenHitSoundEffect(
    private val player: MediaPlayer?,
    private val uiState: State<MinerUiState>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = uiState.value.gameState.activeVeins
            .firstOrNull { 
                // Just spawned means under 200 ms old by the wall clock at call time; a vein first
                // seen later than that gives no sound.
                it.type == VeinType.GOLDEN && System.currentTimeMillis() - it.spawnTime < 200 
            }
            
        if (result != null && uiState.value.soundEnabled) {
            // An already playing sound is rewound instead of restarted.
            player?.run { if (isPlaying) seekTo(0) else start() }
        }
    }
}
