package feature.withdraw.ui

import app.model.Asset
import app.model.SavedWithdrawAddress
import app.model.WithdrawRequestItem
import java.math.BigDecimal

/**
 * State of the withdraw screen. The typed address and amount are kept per asset, so switching
 * assets keeps each one's draft; submitted opens the confirmation, success the success dialog.
 */
data class WithdrawUiState(
    val selectedAsset: Asset,
    val addresses: Map<Asset, String>,
    val amounts: Map<Asset, String>,
    val balances: Map<Asset, BigDecimal>,
    val isLoadingBalances: Boolean,
    val isSubmitting: Boolean,
    val isLoadingHistory: Boolean,
    val errorMessage: String?,
    val withdraws: List<WithdrawRequestItem>,
    val successMessage: String?,
    val success: Boolean,
    val savedAddresses: List<SavedWithdrawAddress>,
    val isLoadingAddresses: Boolean,
    val submitted: Boolean,
    val showAddressBookDialog: Boolean,
    val showSaveAddressDialog: Boolean,
    val addressLabel: String,
) {
    /** The selected asset's address draft; empty before anything is typed or picked. */
    fun address(): String = addresses[selectedAsset].orEmpty()

    /** The selected asset's amount draft, as typed. */
    fun amount(): String = amounts[selectedAsset].orEmpty()
}
