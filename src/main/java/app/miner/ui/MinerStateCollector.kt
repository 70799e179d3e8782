package app.miner.ui

import app.game.hub.GameHubClient
import blackjack.ui.BalanceUpdateCollector
import com.soldedor.android.feature.miner.MinerViewModel

class MinerStateCollector(private val viewModel: MinerViewModel) {
    /**
     * Suspends while the flow is collected; the cast throws if the repository is not a
     * GameHubClient.
     */
    suspend fun collectEvents() {
        (viewModel.gameRepository as GameHubClient).eventResponseFlow.collect(BalanceUpdateCollector(viewModel, 2))
    }
}
