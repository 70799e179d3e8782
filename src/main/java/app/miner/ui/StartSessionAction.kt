package app.miner.ui

import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.flow.update

/** Dismisses the existing-session prompt and starts the miner session. */
suspend fun StartSessionAction(viewModel: MinerViewModel) {
    // The state changes before startSession runs, so the prompt and any old error are gone first.
    viewModel._state.update {
        it.copy(
            hasExistingSession = false,
            sessionStarted = true,
            error = null,
        )
    }
    viewModel.startSession()
}
