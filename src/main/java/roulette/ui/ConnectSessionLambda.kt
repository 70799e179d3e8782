/*
 * Flags the state as connecting and clears any old error, then fetches account info; on success it
 * hands off to startSession, and on failure it stops connecting and stores a readable message.
 */
package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.flow.update
import app.util.ExceptionUtils

internal class ConnectSessionLambda(
    private val viewModel: RouletteViewModel,
) {
    suspend operator fun invoke() {
        viewModel._state.update { it.copy(isConnecting = true, error = null) }
        val result = viewModel.gameRepository.getAccountInfo()
        result.onSuccess {
            viewModel.startSession()
        }.onFailure { e ->
            val message = ExceptionUtils.toMessage(e)
            viewModel._state.update {
                it.copy(
                    isConnecting = false,
                    error = message
                )
            }
        }
    }
}
