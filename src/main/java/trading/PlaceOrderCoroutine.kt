/*
 * Suspend lambda that places one order through the view model's repository. It sets placing and
 * clears the old error before the call, then clears placing and stores the failure's message, or
 * null when the call succeeded.
 */
package trading

import app.model.TradeSide
import com.soldedor.android.feature.trading.TradingViewModel
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.util.ExceptionUtils

internal class PlaceOrderCoroutine(
    private val viewModel: TradingViewModel,
    private val side: TradeSide,
    private val price: BigDecimal,
    private val quantity: BigDecimal,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val vm = viewModel
        vm._uiState.update { it.copy(placing = true, error = null) }
        val result = vm.tradingRepository.placeOrder(side, price, quantity)
        val failure = result.exceptionOrNull()
        vm._uiState.update {
            it.copy(
                placing = false,
                error = failure?.let(ExceptionUtils::toMessage),
            )
        }
    }
}
