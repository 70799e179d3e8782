/*
 * Holds a kind code and four display arguments, and when invoked during composition renders one of
 * two composable rows with them.
 */
package app.miner.ui

import androidx.compose.runtime.Composable
import feature.withdraw.ui.WithdrawConfirmationRow as showWithdrawConfirmationRow
import theme.CasinoColors

/**
 * Wrapper for showStatItem(...) and showWithdrawConfirmationRow(...) composable calls.
 */
class ComposableCallLambda(
    private val kind: Int,
    private val label: String,
    private val value: String,
    private val colors: CasinoColors,
    private val emphasized: Boolean,
) {
    companion object {
        const val KIND_SHOW_STAT = 0
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            // Only kind 0 selects StatItem; every other value, including negative ones, falls
            // through to the withdraw confirmation row.
            KIND_SHOW_STAT -> StatItem(label, value, colors, emphasized)
            else -> showWithdrawConfirmationRow(label, value, colors, emphasized)
        }
    }
}
