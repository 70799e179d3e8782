/*
 * Places the withdraw submit section in a lazy list, derives its enabled flag from the current
 * amount and address, and sends taps to the view model as a Submit event.
 */
package feature.withdraw.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import theme.CasinoColors

/**
 * state.value is read during composition, so any change to amount, address or submitting
 * recomposes this item, and whitespace-only input keeps enabled false.
 */
@Composable
private fun LazyItemScope.showWithdrawFormItem(
    colors: CasinoColors,
    state: State<WithdrawUiState>,
    viewModel: WithdrawViewModel,
) {
    // Submitting is only possible once both amount and address are filled in
    showWithdrawSubmitSection(
        submitting = state.value.submitting,
        enabled = !state.value.amount.isBlank() && !state.value.address.isBlank(),
        onSubmit = { viewModel.onEvent(WithdrawEvent.Submit) },
        colors = colors,
    )
}
