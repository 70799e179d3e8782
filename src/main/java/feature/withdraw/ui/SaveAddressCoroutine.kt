/*
 * Saves the typed address to the address book for the current asset, then merges the result into
 * the view model's shared state. The asset picks a chain name and the save use case runs. On
 * success the entry is appended, the save dialog is closed, the label is cleared and the list is
 * reloaded. On failure only an error message is written. Both branches write through
 * compare-and-set loops, so changes made by other coroutines between the read and the write are
 * kept.
 */
package feature.withdraw.ui

import com.soldedor.android.feature.withdraw.WithdrawViewModel
import listutil.ListHelpers
import app.model.Asset

class SaveAddressCoroutine(
    private val uiState: WithdrawUiState,
    private val viewModel: WithdrawViewModel,
    private val address: String
) {

    suspend operator fun invoke() {
        val asset = uiState.asset
        // This when has no else branch, so adding an Asset value forces a chain name here. USDT is
        // sent as "Tron", the same as TRX.
        val chain = when (asset) {
            Asset.TRX, Asset.USDT -> "Tron"
            Asset.ETH -> "Ethereum"
            Asset.BTC -> "Bitcoin"
            Asset.XMR -> "Monero"
            Asset.XMID -> "Midas"
        }
        viewModel.createSavedAddress.execute(
            asset = asset,
            chain = chain,
            address = address,
            label = uiState.addressLabel
        )
            .onSuccess { saved ->
                val state = viewModel._state
                // Retry until the compare-and-set wins against concurrent updates
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(
                            current,
                            current.copy(
                                savedAddresses = ListHelpers.withElement(saved, current.savedAddresses),
                                showSaveAddressDialog = false,
                                addressLabel = "",
                            )
                        )
                    ) break
                }
                // The reload runs only after the local merge has been committed to state.
                viewModel.loadSavedAddresses(asset)
            }
            .onFailure { ex ->
                val state = viewModel._state
                while (true) {
                    val current = state.value
                    // A null exception message falls back to a fixed English text.
                    if (state.compareAndSet(
                            current,
                            current.copy(
                                addressError = ex.message ?: "Failed to save address"
                            )
                        )
                    ) break
                }
            }
    }
}
