/*
 * Collects the game hub's event requests into the shared OtherPlayerRouletteCollector and suspends
 * until that flow ends.
 */
package roulette.ui

import app.game.hub.GameHubClient
import com.soldedor.android.feature.roulette.RouletteViewModel

internal class ObserveGameStateJob(
    private val viewModel: RouletteViewModel
) {
    suspend operator fun invoke() {
        // The cast throws ClassCastException if gameRepository is any type other than
        // GameHubClient.
        val hub = viewModel.gameRepository as GameHubClient
        hub.eventRequestFlow.collect(
            OtherPlayerRouletteCollector.instance
        )
    }
}
