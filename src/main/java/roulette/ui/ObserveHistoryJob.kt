package roulette.ui

import app.game.hub.GameHubClient
import blackjack.ui.BalanceUpdateCollector
import com.soldedor.android.feature.roulette.RouletteViewModel

internal class ObserveHistoryJob(
    private val viewModel: RouletteViewModel
) {
    suspend operator fun invoke() {
        // The cast fails unless gameRepository is a GameHubClient. Collecting suspends here until
        // the flow completes or the calling coroutine is cancelled.
        val hub = viewModel.gameRepository as GameHubClient
        hub.eventResponseFlow.flow.collect(
            BalanceUpdateCollector(
                viewModel,3)
        )
    }
}
