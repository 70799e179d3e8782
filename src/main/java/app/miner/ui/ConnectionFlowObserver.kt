/*
 * Collects the repository's connection states into a ConnectionStateCollector; invoke suspends
 * until that flow ends or is cancelled.
 */
package app.miner.ui

import com.soldedor.android.feature.miner.MinerViewModel

@Suppress("FunctionName")
internal class ConnectionFlowObserver(
    private val viewModel: MinerViewModel
) {
    suspend operator fun invoke() {
        viewModel.gameRepository.connectionStateFlow.collect(ConnectionStateCollector(viewModel))
    }
}
