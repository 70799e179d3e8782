/*
 * Runs one dice roll against the view model's state. It takes the stake from the balance before
 * calling the repository, then either stores the roll result or puts the stake back and shows an
 * error.
 */
package app.dice

import app.util.ExceptionUtils
import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class PlaceRollCoroutine(
    private val viewModel: DiceViewModel,
    private val stage: DiceUiState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The stake leaves the balance before the network call. For example, a balance of 100 with
        // an amount of 10 shows 90 while rolling, and rollCount goes up by one.
        viewModel._state.update {
            it.copy(
                balance = it.balance.subtract(it.amount),
                isRolling = true,
                lastOutcome = null,
                rollResult = null,
                newBalance = null,
                rollCount = it.rollCount + 1,
                errorMessage = null,
            )
        }

        // The repository gets the values captured in stage when this block was built, not the
        // state just updated. sessionId must be non-null here, or the !! throws.
        val result = viewModel.gameRepository.rollDice(
            stage.sessionId!!,
            stage.amount,
            stage.target,
            stage.direction,
        )

        result.onSuccess { rollResult ->
            viewModel._state.update {
                it.copy(rollResult = rollResult, newBalance = rollResult.newBalance)
            }
            // isRolling is not reset in this branch.
            viewModel.onRollComplete()
        }

        result.exceptionOrNull()?.let { e ->
            val msg = ExceptionUtils.toMessage(e)
            viewModel._state.update {
                // The refund adds the amount back (90 becomes 100) and passes the sum through
                // wsBalanceBuffer.apply before it is stored.
                it.copy(
                    balance = viewModel.wsBalanceBuffer.apply(it.balance.add(it.amount)),
                    isRolling = false,
                    errorMessage = msg,
                )
            }
        }
        return
    }
}
