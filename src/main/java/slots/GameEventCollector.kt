/*
 * Forwards every value the repository's state flow emits to the view model's onGameStateReceived
 * handler.
 */
package slots

import app.game.hub.GameRepositoryImpl
import com.soldedor.android.feature.slots.SlotViewModel

internal suspend fun GameEventCollector(viewModel: SlotViewModel) {
    (viewModel.gameRepository as GameRepositoryImpl)
        .state
        .collect { state ->
            viewModel.action.onGameStateReceived(state)
        }
}
