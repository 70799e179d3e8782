/*
 * Exposes the wallet repository's balance lookup as an injectable suspend call.
 */
package app.auth

import app.repository.WalletRepositoryContract
import javax.inject.Inject

class AllItemsLoader @Inject constructor(private val repository: WalletRepositoryContract) {
    suspend fun loadAll() = repository.getBalance()
}
