package app.miner.ui

import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.delay

internal class VeinSpawnLoop(private val viewModel: MinerViewModel) {
    internal suspend operator fun invoke() {
        // Ends on the first pass that finds the game stopped or paused.
        while (true) {
            val state = viewModel._state.value.gameState
            if (!state.isGameActive || state.isPaused) return
            delay(viewModel.calculateSpawnInterval())
            // State is read again after the delay because the game may have stopped or been
            // paused while waiting.
            val current = viewModel._state.value.gameState
            if (current.isGameActive && !current.isPaused)
                viewModel.spawnVein()
        }
    }
}
