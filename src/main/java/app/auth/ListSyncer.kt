/*
 * Invoking this injectable object returns the wallet repository's history for the given asset.
 */
package app.auth

import app.model.Asset
import app.repository.WalletRepositoryContract
import javax.inject.Inject

class ListSyncer @Inject constructor(private val repository: WalletRepositoryContract) {
    suspend operator fun invoke(asset: Asset) = repository.getHistory(asset)
}
