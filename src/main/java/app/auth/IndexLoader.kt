/*
 * Fetches the wallet repository's notifications for a caller-supplied offset, forwarded as given.
 */
package app.auth

import app.repository.WalletRepositoryContract
import javax.inject.Inject

class IndexLoader @Inject constructor(private val repository: WalletRepositoryContract) {
    suspend operator fun invoke(offset: Int) = repository.getNotifications(offset)
}
