/*
 * Deletes a saved address through the view model's deleteSavedAddress and updates shared state to
 * match, with no in-progress flag.
 */
package feature.withdraw.ui

import com.soldedor.android.feature.withdraw.WithdrawViewModel
import kotlinx.coroutines.flow.update

internal class DeleteAddressAction(private val viewModel: WithdrawViewModel, private val address: String) {
    suspend operator fun invoke() {
        viewModel.deleteSavedAddress.execute(request = address).fold(
            onSuccess = {
                viewModel._state.update { current ->
                    val remaining = current.savedAddresses.filter { saved -> saved.address != address }
                    current.copy(savedAddresses = remaining)
                }
            },
            onFailure = { e ->
                viewModel._state.update { current ->
                    current.copy(errorMessage = e.message ?: "Failed to delete address")
                }
            }
        )
    }
}
