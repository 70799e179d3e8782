package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.flow.update

/**
 * Updates the UI state and starts the session.
 */
suspend fun StartSessionAction(
    viewModel: RouletteViewModel
) {
    // Update UI state and start session
    viewModel._state.update { currentState ->
        currentState.copy(
            isSpinning = false,
            isConnected = true
        )
    }
    // The flags are set before startSession runs, so observers see connected and not spinning
    // first.
    viewModel.startSession()
}
