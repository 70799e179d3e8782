/*
 * Switches the live session to another currency through the repository and folds the result into
 * the view model's state. The balance is refreshed before the switch and again after a successful
 * one, and each branch below clears pendingCurrency.
 */
package roulette.ui

import app.util.ExceptionUtils
import app.i18n.AppLog
import app.model.Currency
import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.flow.update

class SwitchCurrencyEffect(
    private val viewModel: RouletteViewModel,
    private val sessionId: String?,
    private val currency: Currency
) {
    suspend operator fun invoke() {
        viewModel.refreshCryptoBalance()
        // Without a session or a connection, no switch is tried and the pending request is simply
        // dropped.
        if (sessionId != null && viewModel._state.value.isConnected) {
            AppLog.logTagged("RouletteViewModel", "🔄 [UI] Switching currency to $currency via switchCurrency...")
            val switchResult = viewModel.gameRepository.switchCurrency(sessionId, currency)
            // On success, wsBalanceBuffer is emptied before the new session's id, balance and
            // currency replace the old ones.
            switchResult.onSuccess { session ->
                viewModel.wsBalanceBuffer.clear()
                viewModel._state.update {
                    it.copy(
                        sessionId = session.sessionId,
                        balance = session.balance,
                        currency = session.currency,
                        pendingCurrency = null,
                        error = null
                    )
                }
                AppLog.logTagged("RouletteViewModel", "🔄 [UI] Currency switched: sessionId=${session.sessionId}, currency=${session.currency}")
                viewModel.refreshCryptoBalance()
            }
            // On failure, only the error message and pendingCurrency change; sessionId, balance
            // and currency keep their old values.
            switchResult.onFailure { error ->
                val message = ExceptionUtils.toMessage(error)
                viewModel._state.update {
                    it.copy(
                        pendingCurrency = null,
                        error = message
                    )
                }
            }
        } else {
            viewModel._state.update {
                it.copy(pendingCurrency = null)
            }
        }
    }
}
