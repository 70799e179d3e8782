/*
 * Switches the session's currency through the repository and mirrors the result in the view
 * model's state. The crypto balance is refreshed first, and again after a successful switch.
 * pendingCurrency is cleared on every path: no session, success and failure.
 */
package app.dice

import com.soldedor.android.feature.dice.DiceViewModel
import app.model.Currency
import app.i18n.AppLog
import app.util.ExceptionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SwitchCurrencyCoroutine(
    private val viewModel: DiceViewModel,
    private val sessionId: String?,
    private val currency: Currency,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshCryptoBalance()

        // Without a session, or once it has dropped, the pending currency is only cleared.
        if (sessionId == null || !viewModel._state.value.sessionActive) {
            viewModel._state.update { it.copy(pendingCurrency = null) }
            return
        }

        AppLog.logTagged("DiceViewModel", "\uD83D\uDD04 [UI] Switching currency to $currency via switchCurrency...")
        // After the early return, sessionId is smart-cast to non-null.
        val result = viewModel.gameRepository.switchCurrency(sessionId, currency)

        result.onSuccess { session ->
            viewModel.wsBalanceBuffer.clear()
            // roundId takes the sessionId returned by the switch, and any earlier error is
            // cleared.
            viewModel._state.update {
                it.copy(
                    balance = session.balance,
                    currency = session.currency,
                    pendingCurrency = null,
                    roundId = session.sessionId,
                    error = null,
                )
            }
            AppLog.logTagged("DiceViewModel", "\uD83D\uDD04 [UI] Currency switched: sessionId=${session.sessionId}, currency=${session.currency}")
            viewModel.refreshCryptoBalance()
        }

        result.exceptionOrNull()?.let { e ->
            val msg = ExceptionUtils.toMessage(e)
            // On failure, balance and currency keep their previous values; only the message is
            // set.
            viewModel._state.update { it.copy(pendingCurrency = null, error = msg) }
        }
    }
}
