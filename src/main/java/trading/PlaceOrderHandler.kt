/*
 * Adapts the view model's order placement to a plain function of side, price and quantity.
 */
package trading

import com.soldedor.android.feature.trading.TradingViewModel
import java.math.BigDecimal
import app.model.TradeSide

class PlaceOrderHandler(
    private val viewModel: TradingViewModel,
) : (TradeSide, BigDecimal, BigDecimal) -> Unit {
    override fun invoke(side: TradeSide, price: BigDecimal, qty: BigDecimal) {
        viewModel.placeOrder(side, price, qty)
    }
}
