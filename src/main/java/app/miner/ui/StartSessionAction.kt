package app.miner.ui

import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.flow.update

/** Clears any old error and starts the miner session. */
suspend fun StartSessionAction(viewModel: MinerViewModel) {
    // The state changes before startSession runs, so any old error is gone first.
    viewModel._state.update {
        it.copy(
            error = null,
        )
    }
    viewModel.startSession()
}
