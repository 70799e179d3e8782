package com.soldedor.android.feature.deposit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.FeedSyncer
import app.deposit.DepositUiState
import app.deposit.LoadDepositAddressJob
import app.deposit.ResetCopiedStateJob
import app.model.Asset
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DepositViewModel @Inject constructor(
    internal val getDepositAddress: FeedSyncer,
) : ViewModel() {

    internal val _state = MutableStateFlow(
        DepositUiState(
            Asset.XMID,  // Default to XMID
            true,
            null,
            null,
            false
        )
    )
    val state: StateFlow<DepositUiState> = _state.asStateFlow()

    internal var currentLoadJob: Job? = null

    init {
        // Load XMID address by default
        loadAddress(Asset.XMID, force = false)
    }

    private fun loadAddress(asset: Asset, force: Boolean) {
        // Cancels any load still running, so only the coroutine for the latest request stays
        // active when assets are switched or a new address is requested.
        currentLoadJob?.cancel()
        currentLoadJob = viewModelScope.launch { LoadDepositAddressJob(this@DepositViewModel, asset, force)() }
    }

    /**
     * Request a new (force-new) address for the current asset.
     */
    fun requestNewAddress() {
        loadAddress(_state.value.asset, force = true)
    }

    /**
     * Switch to a different asset.
     * Does nothing if this asset is already selected and has an address.
     */
    fun selectAsset(asset: Asset) {
        // A null address lets the same asset be loaded again. Only an already-selected asset that
        // has an address is skipped.
        if (asset == _state.value.asset && _state.value.address != null) return
        // Clears isCopied so the copied indicator from the previous asset's address does not carry
        // over to the new one.
        _state.update { it.copy(asset = asset, isCopied = false) }
        loadAddress(asset, force = false)
    }

    /**
     * Called when user copies the address. Reset copied state afterwards.
     */
    fun onAddressCopied() {
        _state.update { it.copy(isCopied = true) }
        viewModelScope.launch { ResetCopiedStateJob(this@DepositViewModel)() }
    }

}
