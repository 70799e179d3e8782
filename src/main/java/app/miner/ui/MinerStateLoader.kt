/*
 * Starts a Miner session through the view model's game repository and writes the outcome into the
 * view model's state flow. A failure stores a localized connection error and clears isConnecting.
 * A success clears any error and stores the returned session id and currency, then loads the game
 * state.
 */
package app.miner.ui

import app.model.GameType
import com.soldedor.android.R
import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.flow.update

internal class MinerStateLoader(private val viewModel: MinerViewModel) {
    internal suspend operator fun invoke() {
        val currentState = viewModel._state.value
        val currency = currentState.currency
        val isRanked = true
        val isPublic = true

        // Both session flags are always true here, and the currency is read from the snapshot
        // taken before this suspending call.
        val result = viewModel.gameRepository.startSession(
            GameType.Miner,
            currency,
            isPublic,
            isRanked
        )

        if (result.isFailure) {
            viewModel._state.update { currentState ->
                currentState.copy(
                    error = viewModel.context.getString(R.string.miner_error_connection_failed),
                    isConnecting = false
                )
            }
        } else {
            // getOrThrow cannot throw here, because the failure case was handled above.
            val response = result.getOrThrow()

            viewModel._state.update { currentState ->
                currentState.copy(
                    error = null,
                    isConnecting = false,
                    sessionId = response.sessionId,
                    currency = response.currency
                )
            }
            // Runs only after the state already holds the new session id and currency.
            viewModel.loadMinerGameState()
        }
    }
}
