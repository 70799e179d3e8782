/*
 * Handles a currency pick. Kind 0 makes it the default currency at once; any other kind opens the
 * set-default-currency dialog for it.
 */
package crash.ui

import app.model.Currency
import com.soldedor.android.feature.crash.CrashViewModel

/**
 * 货币选择回调处理器。
 */
class CurrencySelectionHandler(
    private val viewModel: CrashViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        // A non-Currency argument throws ClassCastException.
        val currency = p as Currency
        when (kind) {
            0 -> viewModel.setDefaultCurrency(currency)
            else -> viewModel.showSetDefaultCurrencyDialog(currency)
        }
    }
}
