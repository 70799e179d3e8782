package app.miner.ui

import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.delay

internal class VeinSpawnLoop(private val viewModel: MinerViewModel) {
    internal suspend operator fun invoke() {
        // Ends on the first pass that finds the game stopped or a vein already present.
        while (true) {
            val state = viewModel.getState().value.getGameState()
            if (!state.getIsRunning() || state.getHasVein()) return
            delay(viewModel.calculateSpawnInterval())
            // State is read again after the delay because the game may have stopped or a vein
            // appeared while waiting.
            val current = viewModel.getState().value.getGameState()
            if (current.getIsRunning() && !current.getHasVein())
                viewModel.spawnVein()
        }
    }
}
