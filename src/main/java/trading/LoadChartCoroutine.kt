/*
 * A private suspend lambda object whose only work is calling the view model's loadChartAndTape.
 */
package trading

import com.soldedor.android.feature.trading.TradingViewModel
import kotlinx.coroutines.CoroutineScope

private class LoadChartCoroutine(
    private val viewModel: TradingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.loadChartAndTape()
    }
}
