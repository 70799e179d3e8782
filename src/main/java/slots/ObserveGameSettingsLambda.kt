/*
 * Feeds the hub client's connection states to a ConnectionStateCollector; invoke suspends while
 * the flow is collected.
 */
package slots

import app.game.hub.GameHubClient
import com.soldedor.android.feature.slots.SlotViewModel

class ObserveGameSettingsLambda(
 val viewModel: SlotViewModel
) {
operator suspend fun invoke() {
        (viewModel.gameRepository as GameHubClient).connectionStateFlow.collect(ConnectionStateCollector(viewModel))
    }
}
