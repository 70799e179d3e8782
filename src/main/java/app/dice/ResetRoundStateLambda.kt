/*
 * Ends the current round's session in the repository if a round id is set, then clears both the
 * result and the round id from state.
 */
package app.dice

import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.flow.update

private class ResetRoundStateLambda(
    private val viewModel: DiceViewModel
) {
    suspend fun run() {
        val currentRoundId = viewModel._state.value.roundId
        if (currentRoundId != null) {
            viewModel.gameRepository.endSession(currentRoundId)
        }
        viewModel._state.update {
            it.copy(result = null, roundId = null)
        }
    }
}
