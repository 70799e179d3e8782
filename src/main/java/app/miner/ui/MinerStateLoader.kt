package app.miner.ui

import app.model.GameType
import com.soldedor.android.R
import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.flow.update

internal class MinerStateLoader(private val viewModel: MinerViewModel) {
    internal suspend operator fun invoke() {
        val currentState = viewModel.getState().value
        val betAmount = currentState.getCurrency()
        val playFreeBet = true
        val useFreeBet = true

        // Both free-bet flags are always true here, and the amount is the currency read from the
        // snapshot taken before this suspending call.
        val result = viewModel.getGameRepository().placeBet(
            gameType = GameType.Miner,
            amount = betAmount,
            useFreeBet = useFreeBet,
            playFreeBet = playFreeBet
        )

        if (result.isFailure) {
            // The lambda's currentState shadows the earlier snapshot, so the update applies to the
            // latest state, not the one read before the bet.
            viewModel.getState().update { currentState ->
                currentState.copy(
                    lastTapResult = viewModel.getContext().getString(R.string.miner_error_connection_failed),
                    isLoading = false
                )
            }
        } else {
            val response = result.getOrThrow()

            viewModel.getState().update { currentState ->
                currentState.copy(
                    lastTapResult = null,
                    isLoading = false,
                    sessionId = response.getSessionId(),
                    currency = response.getCurrency()
                )
            }
            // Runs only after the new sessionId is stored, so loading uses the session this bet
            // returned.
            viewModel.loadMinerGameState()
        }
    }
}
