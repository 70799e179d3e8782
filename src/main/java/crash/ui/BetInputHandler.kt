/*
 * Routes one input callback to the view model, and kind picks the target. With 0 the argument is a
 * Currency; any other kind treats it as a BigDecimal bet amount. onBeforeAction always runs first.
 */
package crash.ui

import app.model.Currency
import com.soldedor.android.feature.crash.CrashViewModel
import java.math.BigDecimal

/**
 * 投注输入与控制回调处理器。
 */
class BetInputHandler(
    private val onBeforeAction: () -> Unit,
    private val viewModel: CrashViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        // An argument of the wrong type throws ClassCastException after onBeforeAction has already
        // run.
        when (kind) {
            0 -> { // onCurrencyChange
                onBeforeAction()
                viewModel.setCurrency(p as Currency)
            }
            else -> { // onBetAmountChange
                onBeforeAction()
                viewModel.setBetAmount(p as BigDecimal)
            }
        }
    }
}
