/*
 * Stores seven BalanceWidget arguments as properties and forwards them in the same order on each
 * invocation. This path also carries onClearError, which the column-scoped card content does not
 * take.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import theme.CasinoColors

/** Re-runs [BalanceWidget] with the captured arguments. */
class BalanceWidgetLambda(
    val balance: Double,
    val isLoading: Boolean,
    val errorMessage: String?,
    val onDeposit: () -> Unit,
    val onWithdraw: () -> Unit,
    val onClearError: () -> Unit,
    val palette: CasinoColors
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BalanceWidget(balance, isLoading, errorMessage, onDeposit, onWithdraw, onClearError, palette)
    }

}
