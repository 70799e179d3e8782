package app.miner.ui

import com.soldedor.android.feature.miner.MinerViewModel

/**
 * Ends the current game session on the server, if one is open.
 */
internal suspend fun MinerViewModel.EndSessionAction() {
    // Does nothing without a session id, and the id is left in state afterwards.
    _state.value.sessionId?.let { sessionId ->
        gameRepository.endSession(sessionId)
    }
}
