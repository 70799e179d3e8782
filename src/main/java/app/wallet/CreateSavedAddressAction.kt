package app.wallet

import app.model.Asset
import app.model.SavedWithdrawAddress
import com.soldedor.android.data.wallet.model.CreateSavedAddressRequestDto
import kotlinx.coroutines.CoroutineScope

/**
 * Adds an address to the withdraw address book and returns it as the server stored it.
 */
class CreateSavedAddressAction(
    private val repository: WalletRepository,
    private val asset: Asset,
    private val network: String,
    private val address: String,
    private val label: String,
) : suspend (CoroutineScope) -> SavedWithdrawAddress {
    override suspend fun invoke(scope: CoroutineScope): SavedWithdrawAddress {
        val response = repository.api.createSavedAddress(
            CreateSavedAddressRequestDto(asset.name, network, address, label),
        )
        if (!response.isSuccessful) repository.throwFailure(response)
        val dto = response.body() ?: error("Server returned empty response")

        // The stored entry keeps the asset that was asked for, whatever currency string comes back.
        return SavedWithdrawAddress(
            dto.id,
            asset,
            dto.network,
            dto.address,
            dto.label,
            repository.parseInstant(dto.createdAt),
            repository.parseInstant(dto.updatedAt),
        )
    }
}
