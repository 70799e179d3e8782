package app.wallet.ui

import com.soldedor.android.feature.wallet.WalletViewModel

// Action 0 refreshes the wallet; any other value toggles the history section.
internal class WalletActionCallback(
    private val viewModel: WalletViewModel,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Only exactly 0 refreshes; every other value, negatives included, toggles.
            0 -> viewModel.refresh()
            else -> viewModel.toggleHistoryExpanded()
        }
    }
}
