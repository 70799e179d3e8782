/*
 * Clears the error and marks the state connected and no longer connecting, then calls startSession
 * on the view model.
 */
package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.flow.update

internal class ResetAndStartSessionLambda(
    private val viewModel: RouletteViewModel,
) {
    suspend operator fun invoke() {
        viewModel._state.update {
            it.copy(error = null, isConnecting = false, isConnected = true)
        }
        viewModel.startSession()
    }
}
