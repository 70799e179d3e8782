/*
 * Feeds every trade event from the repository to a TradeFlowCollector built with 1, as
 * OrderBookCollector does with 0.
 */
package trading

import com.soldedor.android.feature.trading.TradingViewModel

internal class TradeCollector(private val viewModel: TradingViewModel) {
    suspend operator fun invoke() {
        viewModel.tradingRepository.tradeEvents.collect(TradeFlowCollector(viewModel, 1))
    }
}
