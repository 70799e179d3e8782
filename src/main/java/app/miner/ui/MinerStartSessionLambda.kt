/*
 * Starts a miner session only after the account info request succeeds, showing a connecting state
 * while it waits.
 */
package app.miner.ui

import com.soldedor.android.R
import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.flow.update
import app.context.AppContextHolder

class MinerStartSessionLambda(
    private val viewModel: MinerViewModel
) {
    suspend operator fun invoke() {
        // Clearing the old error and setting isConnecting before the suspending call lets the
        // screen show progress at once.
        viewModel._state.update { it.copy(error = null, isConnecting = true) }

        val gameResult = viewModel.gameRepository.getAccountInfo()
        // On success isConnecting is left set here, so startSession is left to manage that state.
        if (gameResult.isSuccess) {
            viewModel.startSession()
        }
        // A Result is either success or failure, so exactly one of these branches runs.
        if (gameResult.isFailure) {
            viewModel._state.update {
                it.copy(
                    error = AppContextHolder.localizedContext(viewModel.context).getString(R.string.miner_error_connection_failed),
                    isConnecting = false
                )
            }
        }
    }
}
