/*
 * Suspends collecting the game hub's event responses into a BalanceUpdateCollector for the view
 * model, and ends only by throwing or by cancellation. The cast throws ClassCastException unless
 * gameRepository is a GameHubClient.
 */
package blackjack.ui

import app.game.hub.GameHubClient
import com.soldedor.android.feature.blackjack.BlackjackViewModel

suspend fun collectGameStateEffect(
    viewModel: BlackjackViewModel,
): Nothing = (viewModel.gameRepository as GameHubClient).eventResponseFlow
    .collect(BalanceUpdateCollector(viewModel, 0))
