/*
 * Maps a fixed integer index to one view-model call, so a button can take this object directly as
 * its click handler.
 */
package feature.withdraw.ui

import com.soldedor.android.feature.withdraw.WithdrawViewModel

// Runs the view-model action picked by index when the button is clicked.
internal class WithdrawClickAction(private val viewModel: WithdrawViewModel, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Indexes 0 and 2 both cancel the confirmation, and any value outside 0 to 9, negatives
        // included, hides the address book dialog.
        when (index) {
            0 -> viewModel.cancelWithdrawConfirmation()
            1 -> viewModel.confirmWithdraw()
            2 -> viewModel.cancelWithdrawConfirmation()
            3 -> viewModel.showSaveAddressDialog()
            4 -> viewModel.showAddressBookDialog()
            5 -> viewModel.setMaxAmount()
            6 -> viewModel.submit()
            7 -> viewModel.refreshWithdrawHistory()
            8 -> viewModel.saveCurrentAddress()
            9 -> viewModel.hideSaveAddressDialog()
            else -> viewModel.hideAddressBookDialog()
        }
    }
}
