package app.auth

import app.model.Asset
import app.repository.WalletRepositoryContract
import javax.inject.Inject

class MultiArgUseCase @Inject constructor(
    private val repository: WalletRepositoryContract
) {
    /**
     * Saves an address to the withdraw address book on the asset's own network; the label passes
     * through unchecked.
     */
    suspend operator fun invoke(asset: Asset, address: String, label: String) =
        repository.createTransfer(asset, asset.network, address, label)
}
