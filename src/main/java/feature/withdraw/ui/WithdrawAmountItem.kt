/*
 * Feeds the amount input from the withdraw state and turns its events into view model actions.
 * Each text change sends AmountChanged with the raw input, and the max button sends
 * MaxAmountClicked.
 */
package feature.withdraw.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import java.math.BigDecimal
import theme.CasinoColors

@Composable
fun LazyItemScope.WithdrawAmountItem(
    colors: CasinoColors,
    uiState: State<WithdrawUiState>,
    viewModel: WithdrawViewModel,
) {
    // An asset missing from balances shows a zero balance rather than failing.
    showAmountInput(
        amountText = uiState.value.amountText(),
        onAmountChanged = { input -> viewModel.handleAction(WithdrawAction.AmountChanged(input)) },
        onMaxClicked = { viewModel.handleAction(WithdrawAction.MaxAmountClicked) },
        asset = uiState.value.asset,
        balance = uiState.value.balances[uiState.value.asset] ?: BigDecimal.ZERO,
        colors = colors,
    )
}
