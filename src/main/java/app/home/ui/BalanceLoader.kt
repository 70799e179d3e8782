package app.home.ui

import com.soldedor.android.feature.home.HomeViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.update

class BalanceLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        val result = viewModel.loadBalance.loadAll()
        // Cancelled only after loadAll returns, on success and failure alike, and then dropped.
        viewModel.staleBalanceJob?.cancel()
        viewModel.staleBalanceJob = null
        // A missing fiatValue counts as zero: 10.50, null and 2.25 sum to 12.75, and no items give
        // zero. Failure keeps the old balance.
        viewModel._state.update { old ->
            result.fold(
                onSuccess = { summary ->
                    // Without a reported total, sum the per-item values.
                    val calculated = summary.totalUsd
                        ?: summary.items.fold(BigDecimal.ZERO) { acc, item ->
                            acc.add(item.fiatValue ?: BigDecimal.ZERO)
                        }
                    old.copy(balance = calculated, isLoading = false)
                },
                onFailure = { e ->
                    old.copy(
                        error = e.message ?: "Failed to load balance",
                        isLoading = false,
                    )
                },
            )
        }
    }
}
