/*
 * Forwards an asset and the regular flag unchanged to the repository's fee estimate lookup.
 */
package app.auth

import app.model.Asset
import app.repository.WalletRepositoryContract
import javax.inject.Inject

class FeedSyncer @Inject constructor(private val repository: WalletRepositoryContract) {
    suspend fun syncFeed(asset: Asset, regular: Boolean) = repository.getFeeEstimate(asset, regular)
}
