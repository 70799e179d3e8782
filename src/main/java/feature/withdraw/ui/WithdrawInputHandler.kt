/*
 * One callback class serves several withdraw inputs, and kind chooses the action. Kind 0 selects
 * an asset. Kinds 1, 3 and 4 forward text to the address, amount or label setter. Any other kind,
 * such as 2, picks a saved address and then hides the address book dialog.
 */
package feature.withdraw.ui

import com.soldedor.android.feature.withdraw.WithdrawViewModel
import app.model.Asset
import app.model.SavedWithdrawAddress
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class WithdrawInputHandler(
    private val viewModel: WithdrawViewModel,
    private val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    fun handleText(s: String) {
        when (kind) {
            3 -> viewModel.setAmount(s)
            1 -> viewModel.setAddress(s)
            else -> viewModel.setAddressLabel(s)
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> viewModel.selectAsset(p1 as Asset)
            // An argument of the wrong type for this kind fails the cast and throws.
            1 -> handleText(p1 as String)
            2 -> {
                viewModel.selectSavedAddress(p1 as SavedWithdrawAddress)
                viewModel.hideAddressBookDialog()
            }
            3 -> handleText(p1 as String)
            4 -> handleText(p1 as String)
            else -> {
                viewModel.selectSavedAddress(p1 as SavedWithdrawAddress)
                viewModel.hideAddressBookDialog()
            }
        }
        return
    }
}
