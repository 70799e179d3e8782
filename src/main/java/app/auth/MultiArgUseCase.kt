package app.auth

import app.model.Asset
import app.repository.WalletRepositoryContract
import app.wallet.WalletRepository
import javax.inject.Inject

class MultiArgUseCase @Inject constructor(
    private val repository: WalletRepositoryContract
) {
    /**
     * Needs a WalletRepository binding; amount stays an unparsed String and a null note passes
     * through.
     */
    suspend operator fun invoke(asset: Asset, address: String, amount: String, note: String?) =
        (repository as WalletRepository).createTransfer(asset, address, amount, note)
}
