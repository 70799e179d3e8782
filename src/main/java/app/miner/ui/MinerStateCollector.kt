package app.miner.ui

import app.game.hub.GameHubClient
import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.flow.update

class MinerStateCollector(private val viewModel: MinerViewModel) {
    /**
     * Suspends while the flow is collected; the cast throws if the repository is not a
     * GameHubClient. A pushed balance in the state's currency becomes the
     * coin count with its fraction dropped (12.7 gives 12); a balance of another currency is
     * ignored. This is the miner case (kind 2) of blackjack.ui.BalanceUpdateCollector, which
     * builds only together with every game's view model.
     */
    suspend fun collectEvents() {
        (viewModel.gameRepository as GameHubClient).eventResponseFlow.collect { balanceUpdate ->
            if (balanceUpdate.currency == viewModel._state.value.currency.name) {
                viewModel._state.update { it.copy(gameState = it.gameState.copy(coins = balanceUpdate.amount.toInt())) }
            }
        }
    }
}
