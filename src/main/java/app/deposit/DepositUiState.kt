package app.deposit

import app.model.Asset
import app.model.DepositAddress

/**
 * State of the deposit screen: the selected asset, its deposit address once loaded, the last
 * load's error, and whether the address was just copied.
 */
data class DepositUiState(
    val asset: Asset,
    val isLoading: Boolean,
    val address: DepositAddress?,
    val error: String?,
    val isCopied: Boolean,
)
