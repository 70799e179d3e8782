/*
 * Runs a set-default-currency dialog action on the view model, picked by a stored code.
 */
package crash.ui

import com.soldedor.android.feature.crash.CrashViewModel
import kotlin.jvm.internal.Lambda

private class DefaultCurrencyDialogAction(
    private val viewModel: CrashViewModel,
    private val action: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (action) {
            // Code 0 confirms; any other code dismisses.
            0 -> viewModel.confirmSetDefaultCurrency()
            else -> viewModel.dismissSetDefaultCurrencyDialog()
        }
    }
}
