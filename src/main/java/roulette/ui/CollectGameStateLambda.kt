/*
 * Forwards each connection state of the view model's game repository, cast to GameHubClient, to a
 * ConnectionStateCollector. It suspends until the flow completes or the caller is cancelled.
 */
package roulette.ui

import app.game.hub.GameHubClient
import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.CoroutineScope

class CollectGameStateLambda(private val viewModel: RouletteViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.gameRepository as GameHubClient)
            .connectionStateFlow
            .collect(ConnectionStateCollector(viewModel))
    }
}
