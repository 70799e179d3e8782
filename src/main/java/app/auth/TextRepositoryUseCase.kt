package app.auth

import app.repository.WalletRepositoryContract
import app.wallet.WalletRepository
import javax.inject.Inject

class TextRepositoryUseCase @Inject constructor(
    private val repository: WalletRepositoryContract
) {
    /**
     * Requires a WalletRepository binding; the currency string passes through unchecked.
     */
    suspend operator fun invoke(currency: String) =
        (repository as WalletRepository).refreshRates(currency)
}
