/*
 * Collects the repository's event request flow and discards every value it emits.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel

internal suspend fun GameStateCollector(viewModel: SlotViewModel) {
    viewModel.gameRepository
        .eventRequestFlow
        .collect { }
}
