/*
 * Clears the loading flag and any error, sets isConnecting, then calls startSession, so the state
 * shows connecting before the session starts.
 */
package blackjack.ui

import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.flow.update

/**
 * Marks the session as connecting, then starts it.
 */
class StartSessionLambda(
    private val viewModel: BlackjackViewModel,
) {
    suspend operator fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        viewModel._state.update { it.copy(isLoadingBalance = false, isConnecting = true, error = null) }
        viewModel.startSession()
    }
}
