/*
 * Switches the live game session to another currency. The crypto balance is refreshed first. With
 * a session id and a connection, the game repository is asked to switch, and the returned session
 * id, balance and currency are copied into state. Without either, only pendingCurrency is cleared.
 */
package blackjack.ui

import app.util.ExceptionUtils
import app.i18n.AppLog
import app.model.Currency
import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.flow.update

internal suspend fun SwitchCurrencyCoroutine(
    viewModel: BlackjackViewModel,
    sessionId: String?,
    currency: Currency,
) {
    viewModel.refreshCryptoBalance()

    // If not connected or no session, just clear pending currency and return
    if (sessionId == null || !viewModel._state.value.isConnected) {
        viewModel._state.update { it.copy(pendingCurrency = null) }
        return
    }

    AppLog.logTaggedSecondary("BlackjackViewModel", "🔄 [UI] Switching currency to $currency via switchCurrency...")
    val result = viewModel.gameRepository.switchCurrency(sessionId, currency)

    result.onSuccess { session ->
        viewModel._state.update {
            it.copy(
                sessionId = session.sessionId,
                balance = session.balance,
                currency = session.currency,
                pendingCurrency = null,
                error = null,
            )
        }
        AppLog.logTaggedSecondary(
            "BlackjackViewModel",
            "🔄 [UI] Currency switched: sessionId=${session.sessionId}, currency=${session.currency}",
        )
        // A second refresh follows, since the first ran before the currency changed.
        viewModel.refreshCryptoBalance()
    }

    result.onFailure { error ->
        val msg = ExceptionUtils.toMessage(error)
        AppLog.logMessage("❌ [UI] Failed to switch currency: $msg")
        // On failure, pendingCurrency is left as it was; only error is set.
        viewModel._state.update { it.copy(error = msg) }
    }
}
