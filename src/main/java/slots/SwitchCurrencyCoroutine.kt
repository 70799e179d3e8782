/*
 * Switches the active slot session to another currency and writes the outcome into the view
 * model's shared state flow. The crypto balance is refreshed first, and with no session id or no
 * connection the code just clears pendingCurrency and stops. Otherwise the repository call decides
 * the result. On success it empties the websocket balance buffer, copies balance, currency and the
 * returned session id into state, clears pendingCurrency and error, then refreshes the crypto
 * balance again. On failure it clears pendingCurrency and stores a readable error message.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.i18n.AppLog
import app.util.ExceptionUtils
import app.model.Currency

internal class SwitchCurrencyCoroutine(
    private val model: SlotViewModel,
    private val sessionId: String?,
    private val currency: Currency,
) {
    suspend fun run(scope: CoroutineScope) {
        model.refreshCryptoBalance()
        val currentState = model._state
        val id = sessionId
        // Either check alone aborts, for example a known id while disconnected.
        if (id == null || !currentState.value.isConnected) {
            currentState.update { it.copy(pendingCurrency = null) }
            return
        }
        AppLog.logTagged("SlotViewModel", "\uD83D\uDD04 [UI] Switching currency to $currency via switchCurrency...")
        model.gameRepository
            .switchCurrency(id, currency)
            .onSuccess { sessionResponse ->
                model.wsBalanceBuffer.clear()
                currentState.update {
                    it.copy(
                        balance = sessionResponse.balance,
                        currency = sessionResponse.currency,
                        pendingCurrency = null,
                        sessionId = sessionResponse.sessionId,
                        error = null,
                    )
                }
                AppLog.logTagged(
                    "SlotViewModel",
                    "\uD83D\uDD04 [UI] Currency switched: sessionId=${sessionResponse.sessionId}, currency=${sessionResponse.currency}",
                )
                model.refreshCryptoBalance()
            }.onFailure { e ->
                currentState.update {
                    it.copy(
                        pendingCurrency = null,
                        error = ExceptionUtils.toMessage(e),
                    )
                }
            }
    }
}
