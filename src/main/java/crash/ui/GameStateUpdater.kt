package crash.ui

import app.game.hub.GameHubClient
import app.model.Currency
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.update

// Loads the current round for the given currency and stores it in the screen state.
class GameStateUpdater(
    private val viewModel: CrashViewModel,
    private val details: Currency,
) {
    suspend operator fun invoke() {
        val result = (viewModel.gameRepository as GameHubClient).joinCrashRound(details)
        // A failed join or a null round leaves currentRound unchanged. Only a non-null round
        // replaces it.
        result.onSuccess { round ->
            round?.let { r -> viewModel._state.update { it.copy(currentRound = r) } }
        }
    }
}
