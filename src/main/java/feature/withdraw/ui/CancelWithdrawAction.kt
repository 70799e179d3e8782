/*
 * Cancels a withdrawal through the view model's cancelWithdraw, flagging the address in shared
 * state while the call runs and clearing the flag afterwards, then either swapping in the returned
 * withdrawal or storing an error message.
 */
package feature.withdraw.ui

import com.soldedor.android.feature.withdraw.WithdrawViewModel
import kotlinx.coroutines.flow.update

internal class CancelWithdrawAction(private val viewModel: WithdrawViewModel, private val address: String) {
    suspend operator fun invoke() {
        viewModel._state.update { current ->
            current.copy(cancellingAddress = address, cancelError = null)
        }
        viewModel.cancelWithdraw.invoke(request = address).fold(
            onSuccess = { result ->
                viewModel._state.update { current ->
                    val withdrawals = current.withdrawals.map { item -> if (item.id == result.id) result else item }
                    current.copy(cancellingAddress = null, withdrawals = withdrawals)
                }
            },
            onFailure = { e ->
                viewModel._state.update { current ->
                    current.copy(cancellingAddress = null, cancelError = e.message ?: "Failed to cancel withdrawal")
                }
            }
        )
    }
}
