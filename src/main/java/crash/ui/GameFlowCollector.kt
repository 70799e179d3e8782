package crash.ui

import app.game.hub.GameHubClient
import com.soldedor.android.feature.crash.CrashViewModel

// Collects the repository's connection state for as long as the caller stays active.
class GameFlowCollector(
    private val viewModel: CrashViewModel,
) {
    /**
     * Assumes gameRepository is a GameHubClient, otherwise the cast throws. Suspends for as long
     * as the flow keeps emitting.
     */
    suspend operator fun invoke() {
        // These holders are shared with the collector so it can remember earlier states between
        // emissions.
        val attempts = kotlin.jvm.internal.Ref.IntRef()
        val wasConnected = kotlin.jvm.internal.Ref.BooleanRef()
        (viewModel.gameRepository as GameHubClient).connectionStateFlow.collect(
            ConnectionStateCollector(viewModel, wasConnected, attempts)
        )
    }
}
