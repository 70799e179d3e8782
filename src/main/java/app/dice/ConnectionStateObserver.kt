/*
 * Collects the hub client's connection states into the view model through
 * ConnectionStateCollector. The cast throws if the repository is not a GameHubClient.
 */
package app.dice

import app.game.hub.GameHubClient
import com.soldedor.android.feature.dice.DiceViewModel

suspend fun ConnectionStateObserver(viewModel: DiceViewModel) {
    (viewModel.gameRepository as GameHubClient).connectionStateFlow.collect(ConnectionStateCollector(viewModel))
}
