/*
 * Cancels one order through the view model's repository, first marking that order as cancelling
 * and clearing the old error in the UI state, then clearing the mark and setting an error message
 * only if the cancel call failed.
 */
package trading

import com.soldedor.android.feature.trading.TradingViewModel
import java.util.UUID
import app.util.ExceptionUtils

internal class CancelOrderAction(
    private val viewModel: TradingViewModel,
    private val orderId: UUID
) {
    suspend operator fun invoke() {
        // Retries the read-copy-write until compareAndSet succeeds, so an update made by another
        // coroutine between the read and the write is not lost.
        while (true) {
            val currentState = viewModel._uiState.value
            val nextState = currentState.copy(error = null, cancellingId = orderId)
            if (viewModel._uiState.compareAndSet(currentState, nextState)) {
                break
            }
        }
        val result = viewModel.tradingRepository.cancelOrder(orderId).exceptionOrNull()
        while (true) {
            val currentState = viewModel._uiState.value
            val nextState = currentState.copy(
                error = if (result != null) ExceptionUtils.toMessage(result) else null,
                cancellingId = null
            )
            if (viewModel._uiState.compareAndSet(currentState, nextState)) {
                break
            }
        }
    }
}
