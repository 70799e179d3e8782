package roulette.ui

import app.game.hub.GameHubClient
import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.flow.update

internal class ObserveHistoryJob(
    private val viewModel: RouletteViewModel
) {
    suspend operator fun invoke() {
        // The cast fails unless gameRepository is a GameHubClient. Collecting suspends here until
        // the flow completes or the calling coroutine is cancelled.
        val hub = viewModel.gameRepository as GameHubClient
        // The roulette case (kind 3) of blackjack.ui.BalanceUpdateCollector, which builds only with
        // every game's view model: a balance of another currency is ignored, and one pushed during
        // a spin is held in wsBalanceBuffer until the spin ends.
        hub.eventResponseFlow.collect { balanceUpdate ->
            val state = viewModel._state.value
            if (balanceUpdate.currency != state.currency.name) return@collect
            val newBalance = viewModel.wsBalanceBuffer.reconcile(balanceUpdate.amount, state.isSpinning) ?: return@collect
            viewModel._state.update { it.copy(balance = newBalance) }
        }
    }
}
