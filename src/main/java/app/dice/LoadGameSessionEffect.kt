/*
 * Sets connecting and clears any old error before waiting on the repository's account-info call,
 * so the screen shows a loading state during the fetch. The session starts only when that call
 * succeeds, and on success this function leaves connecting true.
 */
package app.dice

import app.util.ExceptionUtils
import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.flow.update

internal suspend fun LoadGameSessionEffect(viewModel: DiceViewModel) {
    viewModel._state.update { prev ->
        prev.copy(connecting = true, error = null)
    }
    val result = viewModel.gameRepository.getAccountInfo()
    if (result.isSuccess) {
        viewModel.startSession()
    }
    // On failure, connecting ends and the converted error text becomes the error.
    result.exceptionOrNull()?.let { e ->
        val secureErrorText = ExceptionUtils.toMessage(e)
        viewModel._state.update { prev ->
            prev.copy(connecting = false, error = secureErrorText)
        }
    }
}
