/*
 * Feeds every order book event from the repository to a TradeFlowCollector built with 0; collect
 * suspends until the flow ends.
 */
package trading

import com.soldedor.android.feature.trading.TradingViewModel

internal class OrderBookCollector(private val viewModel: TradingViewModel) {
    suspend operator fun invoke() {
        viewModel.tradingRepository.orderBookEvents.collect(TradeFlowCollector(viewModel, 0))
    }
}
