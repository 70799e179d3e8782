/*
 * Suspends while passing each connection state from the view model's hub client to a
 * ConnectionStateCollector.
 */
package blackjack.ui

import app.game.hub.GameHubClient
import com.soldedor.android.feature.blackjack.BlackjackViewModel

suspend fun CollectGameStateLambda(viewModel: BlackjackViewModel) {
    (viewModel.gameRepository as GameHubClient).connectionStateFlow.collect(ConnectionStateCollector(viewModel))
}
