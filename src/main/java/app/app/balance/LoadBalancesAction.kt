/*
 * Loads balances via loadBalance into _state: loading is set first, then cleared with the items
 * and a total, or with an empty list, a zero total and an error message.
 */
package app.balance

import com.soldedor.android.feature.balance.BalanceViewModel
import kotlinx.coroutines.flow.update
import java.math.BigDecimal

internal suspend fun BalanceViewModel.loadBalances() {
    _state.update { it.copy(loading = true) }
    // A missing totalUsd falls back to summing item balances, with null counted as zero: 10, null
    // and 2.5 give 12.5.
    loadBalance.loadAll().fold(
        onSuccess = { snapshot ->
            val items = snapshot.items

            val totalUsd = snapshot.totalUsd
                ?: items.fold(BigDecimal.ZERO) { acc, asset -> acc.add(asset.balance ?: BigDecimal.ZERO) }

            _state.update {
                it.copy(
                    loading = false,
                    items = items,
                    totalUsd = totalUsd,
                )
            }
        },
        onFailure = { ex ->
            _state.update {
                it.copy(
                    loading = false,
                    totalUsd = BigDecimal.ZERO,
                    items = emptyList(),
                    error = ex.message ?: "Failed to load balances"
                )
            }
        }
    )
}
