/*
 * Marks the blackjack view model as connecting with no session, then starts a new session.
 */
package blackjack.ui

import com.soldedor.android.feature.blackjack.BlackjackViewModel

suspend fun resetStateEffect(viewModel: BlackjackViewModel) {
    val stateFlow = viewModel._state
    // Retries compareAndSet until no other update slipped in between the read and the write, so
    // fields changed meanwhile are kept. startSession runs only after the reset is stored.
    while (true) {
        val current = stateFlow.value
        if (stateFlow.compareAndSet(
                current,
                current.copy(isConnecting = true, sessionId = null)
            )
        ) break
    }
    viewModel.startSession()
}
