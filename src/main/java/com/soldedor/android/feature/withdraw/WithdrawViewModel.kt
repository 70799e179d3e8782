/*
 * Drives the withdraw screen: balances, recent withdrawals, the saved address book, and address
 * and amount inputs kept in maps keyed by the selected asset. Creating the view model starts three
 * independent loads. Sending is two-step: submit() validates and sets submitted, then
 * confirmWithdraw() sends the request, while cancelWithdrawConfirmation() only clears the flag.
 * Each network action runs in viewModelScope, sets a loading or isSubmitting flag, and on success
 * starts fresh loads of the data it changed. Failures go to the shared errorMessage, so whichever
 * coroutine writes it last decides what the user sees.
 */
package com.soldedor.android.feature.withdraw

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.Asset
import app.model.SavedWithdrawAddress
import app.auth.AllItemsLoader
import app.auth.CancelWithdrawUseCase
import app.auth.IndexLoader
import app.auth.ListSyncer
import app.auth.ModelSaver
import app.auth.MultiArgUseCase
import app.auth.TextRepositoryUseCase
import app.model.WithdrawRequest
import app.model.WithdrawRequestItem
import feature.withdraw.ui.WithdrawUiState
import java.math.BigDecimal
import javax.inject.Inject

@HiltViewModel
class WithdrawViewModel @Inject constructor(
    private val loadBalance: AllItemsLoader,
    private val submitWithdraw: ModelSaver,
    private val listWithdraws: IndexLoader,
    private val cancelWithdraw: CancelWithdrawUseCase,
    private val getSavedAddresses: ListSyncer,
    private val createSavedAddress: MultiArgUseCase,
    private val deleteSavedAddress: TextRepositoryUseCase,
) : ViewModel() {
    /**
     * Starts with XMID selected, every map and list empty and a blank address label; the other
     * flags follow WithdrawUiState's constructor order.
     */
    internal val _state = MutableStateFlow(
        WithdrawUiState(
            Asset.XMID,
            emptyMap(),
            emptyMap(),
            emptyMap(),
            true,
            false,
            true,
            null,
            emptyList(),
            null,
            false,
            emptyList(),
            false,
            false,
            false,
            false,
            "",
        )
    )
    val state: StateFlow<WithdrawUiState> = _state.asStateFlow()

    /**
     * These three loads run side by side, so the order in which they finish, and which one sets
     * errorMessage last, is not fixed.
     */
    init {
        loadBalances()
        loadWithdrawHistory()
        loadSavedAddresses()
    }

    fun loadSavedAddresses(asset: Asset? = null) {
        viewModelScope.launch {
            // With no argument it loads for whatever asset is selected when the coroutine starts.
            val targetAsset = asset ?: _state.value.selectedAsset
            _state.update { it.copy(isLoadingAddresses = true) }
            try {
                // getOrThrow turns a failed Result into an exception, so both kinds of failure
                // reach the catch below.
                val addresses = getSavedAddresses.invoke(targetAsset).getOrThrow()
                _state.update {
                    // A reply for an asset that is no longer selected is dropped. For example, if
                    // a USDT load finishes after a switch to XMID, the list stays as it was and
                    // isLoadingAddresses is left for the newer load that selectAsset started.
                    if (it.selectedAsset == targetAsset) it.copy(savedAddresses = addresses, isLoadingAddresses = false) else it
                }
            } catch (e: Exception) {
                // A failure keeps the previous list and sets no errorMessage.
                _state.update { it.copy(isLoadingAddresses = false) }
            }
        }
    }

    fun resetSuccess() {
        val asset = _state.value.selectedAsset
        // Only the selected asset's inputs are blanked; other assets keep theirs.
        _state.update {
            it.copy(
                addresses = it.addresses + (asset to ""),
                amounts = it.amounts + (asset to ""),
                success = false,
                successMessage = null,
            )
        }
    }

    /**
     * Inputs are stored per asset, so switching back to an asset brings back what was typed for
     * it.
     */
    fun selectAsset(asset: Asset) {
        _state.update {
            it.copy(
                selectedAsset = asset,
                errorMessage = null,
            )
        }
        loadSavedAddresses(asset)
    }

    fun selectSavedAddress(address: SavedWithdrawAddress) {
        val asset = _state.value.selectedAsset
        _state.update {
            it.copy(
                addresses = it.addresses + (asset to address.address),
                errorMessage = null,
            )
        }
    }

    fun setAddress(address: String) {
        val asset = _state.value.selectedAsset
        _state.update {
            it.copy(
                addresses = it.addresses + (asset to address),
                errorMessage = null,
            )
        }
    }

    fun setAmount(amount: String) {
        val asset = _state.value.selectedAsset
        _state.update {
            it.copy(
                amounts = it.amounts + (asset to amount),
                errorMessage = null,
            )
        }
    }

    fun setMaxAmount() {
        val current = _state.value
        val asset = current.selectedAsset
        val balance = current.balances[asset] ?: BigDecimal.ZERO
        val fee = feeFor(asset)
        // For example, a USDT balance of 10.50 minus the fee of 3 gives 7.50, written as "7.5". A
        // balance of 2 gives -1, which is raised to 0 and written as "0". toPlainString keeps 100
        // from turning into "1E+2" after stripTrailingZeros.
        val max = (balance - fee).let { if (it < BigDecimal.ZERO) BigDecimal.ZERO else it }

        _state.update { state ->
            state.copy(
                amounts = state.amounts + (asset to max.stripTrailingZeros().toPlainString()),
                errorMessage = null,
            )
        }
    }

    private fun loadBalances() {
        viewModelScope.launch {
            _state.update { it.copy(isLoadingBalances = true, errorMessage = null) }

            // One load gives every asset's balance. The error is reported only when at least one
            // asset is missing.
            val assets = Asset.entries.toList()
            val balances = mutableMapOf<Asset, BigDecimal>()
            var firstError: Throwable? = null

            // A currency that appears twice keeps the later item's balance.
            loadBalance.loadAll().fold(
                onSuccess = { snapshot -> snapshot.items.forEach { balances[it.currency] = it.balance } },
                onFailure = { firstError = it },
            )

            // A failed load replaces balances with an empty map, so setMaxAmount and submit then
            // treat every balance as zero.
            _state.update {
                it.copy(
                    isLoadingBalances = false,
                    balances = balances,
                    errorMessage = if (balances.size == assets.size) null else firstError?.message,
                )
            }
        }
    }

    private fun loadWithdrawHistory() {
        viewModelScope.launch {
            _state.update { it.copy(isLoadingHistory = true, errorMessage = null) }

            val allWithdraws = mutableListOf<WithdrawRequestItem>()
            var firstError: Throwable? = null

            // The latest withdrawals of every asset come in one list.
            runCatching {
                listWithdraws.invoke(WITHDRAW_HISTORY_LIMIT).getOrThrow()
            }.fold(
                onSuccess = { allWithdraws.addAll(it) },
                onFailure = { firstError = it },
            )

            // The list is replaced, not merged, so after a failure it is empty. The message is
            // shown only when the load failed, because allWithdraws can hold items only after a
            // success.
            _state.update {
                // The list is ordered newest first by createdAt.
                it.copy(
                    isLoadingHistory = false,
                    withdraws = allWithdraws.sortedByDescending { withdraw -> withdraw.createdAt },
                    errorMessage = if (allWithdraws.isNotEmpty() || firstError == null) null else firstError?.message,
                )
            }
        }
    }

    fun cancelWithdrawConfirmation() {
        _state.update { it.copy(submitted = false) }
    }

    fun cancelWithdrawRequest(id: String) {
        viewModelScope.launch {
            _state.update { it.copy(isSubmitting = true, errorMessage = null, successMessage = null) }

            // On success the two reloads start as their own coroutines. The success message is set
            // before they finish, and each reload clears errorMessage when it starts.
            cancelWithdraw.invoke(id).fold(
                onSuccess = {
                    loadWithdrawHistory()
                    loadBalances()
                    _state.update { current ->
                        current.copy(isSubmitting = false, successMessage = "Withdraw cancelled successfully!")
                    }
                },
                onFailure = { throwable ->
                    _state.update { current ->
                        current.copy(isSubmitting = false, errorMessage = throwable.message)
                    }
                },
            )
        }
    }

    fun confirmWithdraw() {
        // The snapshot is taken first, so the request uses the asset, amount and address as they
        // were when confirm was pressed.
        val current = _state.value
        // The confirmation flag drops before parsing, so a parse error also closes the
        // confirmation step.
        _state.update { it.copy(submitted = false) }

        val parsedAmount = try {
            BigDecimal(current.amount())
        } catch (e: Exception) {
            _state.update { errorState -> errorState.copy(errorMessage = "Please enter a valid amount") }
            return
        }

        viewModelScope.launch {
            _state.update { it.copy(isSubmitting = true, errorMessage = null, successMessage = null) }

            // The amount goes to the server in whole units of the asset, as typed.
            submitWithdraw.invoke(
                WithdrawRequest(current.selectedAsset, parsedAmount, current.address()),
            ).fold(
                onSuccess = {
                    loadBalances()
                    loadWithdrawHistory()
                    _state.update { success ->
                        success.copy(
                            isSubmitting = false,
                            success = true,
                            successMessage = "Withdrawal submitted successfully!",
                            amounts = success.amounts + (current.selectedAsset to ""),
                            addresses = success.addresses + (current.selectedAsset to ""),
                        )
                    }
                },
                onFailure = { throwable ->
                    _state.update { errorState -> errorState.copy(isSubmitting = false, errorMessage = throwable.message) }
                },
            )
        }
    }

    fun deleteSavedAddress(id: String) {
        viewModelScope.launch {
            _state.update { it.copy(isSubmitting = true, errorMessage = null, successMessage = null) }

            deleteSavedAddress.invoke(id).fold(
                onSuccess = {
                    loadSavedAddresses()
                    _state.update { current -> current.copy(isSubmitting = false, successMessage = "Address deleted!") }
                },
                onFailure = { throwable ->
                    _state.update { current -> current.copy(isSubmitting = false, errorMessage = throwable.message) }
                },
            )
        }
    }

    fun hideAddressBookDialog() {
        _state.update { it.copy(showAddressBookDialog = false) }
    }

    fun hideSaveAddressDialog() {
        _state.update { it.copy(showSaveAddressDialog = false, addressLabel = "") }
    }

    fun refreshWithdrawHistory() {
        loadWithdrawHistory()
    }

    /**
     * Needs a non-blank address for the selected asset and a non-blank label before any call is
     * made.
     */
    fun saveCurrentAddress() {
        val current = _state.value
        val address = current.address()
        if (address.isBlank() || current.addressLabel.isBlank()) {
            _state.update { it.copy(errorMessage = "Please enter address and label") }
            return
        }

        viewModelScope.launch {
            _state.update { it.copy(isSubmitting = true, errorMessage = null, successMessage = null) }
            createSavedAddress.invoke(current.selectedAsset, address, current.addressLabel).fold(
                onSuccess = {
                    loadSavedAddresses()
                    _state.update { saved ->
                        saved.copy(
                            isSubmitting = false,
                            showSaveAddressDialog = false,
                            successMessage = "Address saved!",
                        )
                    }
                },
                onFailure = { throwable ->
                    _state.update { errorState -> errorState.copy(isSubmitting = false, errorMessage = throwable.message) }
                },
            )
        }
    }

    fun setAddressLabel(label: String) {
        _state.update { it.copy(addressLabel = label) }
    }

    fun showAddressBookDialog() {
        _state.update { it.copy(showAddressBookDialog = true) }
    }

    fun showSaveAddressDialog() {
        _state.update { it.copy(showSaveAddressDialog = true, addressLabel = "") }
    }

    fun submit() {
        val current = _state.value
        // The checks run in order: address, then parse, then positive, then balance. Only the
        // first failure is reported.
        if (current.address().isBlank()) {
            _state.update { it.copy(errorMessage = "Please enter a valid address") }
            return
        }

        val amount = try {
            BigDecimal(current.amount())
        } catch (e: Exception) {
            _state.update { errorState -> errorState.copy(errorMessage = "Please enter a valid amount") }
            return
        }

        if (amount <= BigDecimal.ZERO) {
            _state.update { it.copy(errorMessage = "Amount must be greater than 0") }
            return
        }

        // A balance that has not loaded counts as zero, so every positive amount is rejected until
        // balances arrive.
        val balance = current.balances[current.selectedAsset] ?: BigDecimal.ZERO
        if (amount > balance) {
            _state.update { it.copy(errorMessage = "Insufficient balance") }
            return
        }

        // Nothing is sent here; the UI is expected to ask for confirmation and then call
        // confirmWithdraw.
        _state.update { it.copy(submitted = true, errorMessage = null) }
    }

    companion object {
        /** How many of the latest withdrawals the history shows. */
        private const val WITHDRAW_HISTORY_LIMIT = 50

        /**
         * USDT carries a flat fee of 3 units and every other asset 0. Only setMaxAmount subtracts
         * it.
         */
        internal fun feeFor(asset: Asset): BigDecimal = when (asset) {
            Asset.USDT -> BigDecimal("3")
            else -> BigDecimal("0")
        }
    }
}
