/*
 * Every 100 ms while a game is active, hands each expired, untapped vein to missVein.
 */
package app.miner.ui

import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.delay

/** Removes expired veins that were never tapped (missed). */
internal suspend fun MinerViewModel.MissedVeinCleaner() {
    if (!_state.value.gameState.isGameActive) return
    while (true) {
        delay(100)
        _state.value.gameState.activeVeins
            .filter { it.isExpired && !it.isTapped }
            .forEach { missVein(it.id) }
        // Checked after the sweep, so one last pass runs once the game ends.
        if (!_state.value.gameState.isGameActive) break
    }
}
