package app.auth

import app.repository.WalletRepositoryContract
import javax.inject.Inject

class TextRepositoryUseCase @Inject constructor(
    private val repository: WalletRepositoryContract
) {
    /**
     * Deletes a saved withdraw address; the id string passes through unchecked.
     */
    suspend operator fun invoke(addressId: String) =
        repository.refreshRates(addressId)
}
