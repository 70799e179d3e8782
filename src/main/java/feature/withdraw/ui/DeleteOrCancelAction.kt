/*
 * A zero-argument click action that first closes the dialog and then asks the view model to act on
 * id, with variant choosing between deletion and cancellation.
 */
package feature.withdraw.ui

import androidx.compose.runtime.MutableState
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import kotlin.jvm.internal.Lambda

// Variant 0 deletes a saved address, any other variant cancels a withdraw request
class DeleteOrCancelAction(
    val dialogState: MutableState<Any?>,
    val viewModel: WithdrawViewModel,
    val id: String,
    val variant: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Both branches clear the dialog before calling the view model.
        when (variant) {
            0 -> {
                dialogState.value = null
                viewModel.deleteSavedAddress(id)
            }
            else -> {
                dialogState.value = null
                viewModel.cancelWithdrawRequest(id)
            }
        }
    }
}
