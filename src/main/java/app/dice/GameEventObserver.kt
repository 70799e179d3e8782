/*
 * Passes every event from the hub client's event flow to BalanceUpdateCollector for this view
 * model. The cast throws for other repositories.
 */
package app.dice

import app.game.hub.GameHubClient
import blackjack.ui.BalanceUpdateCollector
import com.soldedor.android.feature.dice.DiceViewModel

suspend fun GameEventObserver(viewModel: DiceViewModel) {
    (viewModel.gameRepository as GameHubClient).eventResponseFlow.collect(BalanceUpdateCollector(viewModel = viewModel))
}
