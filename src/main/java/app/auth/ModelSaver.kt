/*
 * Passes a withdraw request as given to the repository, one createWithdraw call per invocation.
 */
package app.auth

import app.model.WithdrawRequest
import app.repository.WalletRepositoryContract
import javax.inject.Inject

class ModelSaver @Inject constructor(private val repository: WalletRepositoryContract) {
    suspend operator fun invoke(request: WithdrawRequest) = repository.createWithdraw(request)
}
