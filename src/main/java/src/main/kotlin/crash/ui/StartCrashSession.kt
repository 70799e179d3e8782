package crash.ui

import app.i18n.AppLog
import app.model.GameType
import app.util.ExceptionUtils
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.update

private class StartCrashSession(private val viewModel: CrashViewModel) {
    suspend fun start() {
        val currentCurrency = viewModel._state.value.currency
        // The request uses the stored currency, which the session's currency then replaces.
        viewModel.gameRepository.placeBet(GameType.Crash, currentCurrency, true, true)
            .onSuccess { session ->
                viewModel._state.update {
                    // Resets the bet to the session currency's default and clears earlier bets and
                    // history.
                    it.copy(
                        balance = session.balance,
                        currency = session.currency,
                        betAmount = viewModel.getDefaultBet(session.currency),
                        isLoading = false,
                        sessionId = session.sessionId,
                        activeBets = emptyList(),
                        betHistory = emptyList(),
                        errorMessage = null
                    )
                }
                AppLog.logTaggedSecondary("CrashViewModel", "Crash session started: ${session.sessionId}, currency: ${session.currency}")

                // Runs only after state holds the new sessionId.
                viewModel.joinRound()
            }
            .onFailure { error ->
                val message = ExceptionUtils.toMessage(error)
                // On failure, earlier session fields stay unchanged.
                viewModel._state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = message
                    )
                }
            }
    }
}
