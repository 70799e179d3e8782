package app.auth

import app.repository.WalletRepositoryContract
import javax.inject.Inject

/**
 * Cancels a pending withdrawal by its id; the result is the request as the server left it.
 */
class CancelWithdrawUseCase @Inject constructor(private val repository: WalletRepositoryContract) {
    suspend operator fun invoke(withdrawId: String) = repository.fetchRate(withdrawId)
}
