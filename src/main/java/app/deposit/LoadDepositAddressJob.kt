/*
 * Loads the deposit address for one network into the view model's state: it marks loading and
 * clears any error, calls syncFeed, then writes either the address or an error message, and
 * finally clears currentLoadJob.
 */
package app.deposit

import app.model.Asset
import com.soldedor.android.feature.deposit.DepositViewModel
import kotlinx.coroutines.flow.update

class LoadDepositAddressJob(
    private val viewModel: DepositViewModel,
    private val network: Asset,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke() {
        viewModel._state.update { 
            it.copy(isLoading = true, error = null)
        }
        
        // forceRefresh is passed through unchanged, and the result of syncFeed decides which of
        // the two state updates runs.
        viewModel.getDepositAddress.syncFeed(network, forceRefresh)
            .onSuccess { depositAddress ->
                viewModel._state.update {
                    it.copy(isLoading = false, address = depositAddress)
                }
            }
            .onFailure { error ->
                viewModel._state.update {
                    // Clears the address too, so a previous address never shows beside the
                    // error.
                    it.copy(
                        isLoading = false,
                        address = null,
                        error = error.message ?: "Failed to load deposit address"
                    )
                }
            }
        
        // Runs after either branch, so the view model stops holding this job as its current load.
        viewModel.currentLoadJob = null
    }
}
