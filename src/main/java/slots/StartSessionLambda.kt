/*
 * Starts a slots game session for the currency held in the view model's state and writes the
 * outcome back into that state. On success it takes the balance, currency and session id from the
 * returned session. On failure it stores a readable error message, and in both cases it clears the
 * balance loading flag.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel
import app.util.ExceptionUtils
import kotlinx.coroutines.flow.update
import app.i18n.AppLog
import app.model.GameType

internal class StartSessionLambda(
    private val viewModel: SlotViewModel,
) {
    suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The currency is read once before the call. If the returned session carries a different
        // currency, that one replaces it in state.
        val currencyToUse = viewModel._state.value.currency
        AppLog.logTagged("SlotViewModel", "🎮 [UI] Calling gameRepository.startSession(gameType=Slots, currency=$currencyToUse)")
        viewModel.gameRepository
            .startSession(GameType.Slots, currencyToUse, true, true)
            .onSuccess { session ->
                // Flush any pending buffered updates first
                viewModel.wsBalanceBuffer.clear()
                // The bet is reset to the stored default for the session's currency rather than
                // kept from before, and any error from an earlier failure is cleared.
                viewModel._state.update {
                    it.copy(
                        balance = session.balance,
                        currency = session.currency,
                        betAmount =
                            viewModel.getDefaultBet(
                                session.currency,
                            ), // Use stored default for currency
                        isLoadingBalance = false,
                        sessionId = session.sessionId,
                        error = null,
                    )
                }
                AppLog.logTagged("SlotViewModel", "🎮 [UI] Session started: sessionId=${session.sessionId}, currency=${session.currency}")
            }.onFailure { e ->
                val errorMessage = ExceptionUtils.toMessage(e)
                // On failure, sessionId, balance and bet keep their previous values.
                viewModel._state.update {
                    it.copy(
                        error = errorMessage,
                        isLoadingBalance = false,
                    )
                }
            }
    }
}
