/*
 * Looks up the balance of the currently selected asset in the UI state and shows it in a balance
 * card.
 */
package feature.withdraw.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors
import java.math.BigDecimal

/**
 * Balance info card showing available balance.
 * Uses LazyItemScope for LazyColumn content.
 */
@Composable
private fun LazyItemScope.AmountItemContent(
    colors: CasinoColors,
    state: State<WithdrawUiState>,
) {
    val asset = state.value.selectedAsset
    // An asset with no entry in the balances map is shown as BigDecimal.ZERO, so the card never
    // receives null.
    val balance = state.value.balances[state.value.selectedAsset] ?: BigDecimal.ZERO
    
    BalanceInfoCard(
        asset = asset,
        balance = balance,
        colors = colors
    )
}
