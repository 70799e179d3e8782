/*
 * Loads saved withdrawal addresses, optionally for one asset, and maps each entry to a
 * SavedWithdrawAddress. The currency and the creation and update times go through repository
 * helpers, so those helpers decide which entries are kept and how the times are read.
 */
package app.wallet

import app.model.Asset
import app.model.SavedWithdrawAddress
import kotlinx.coroutines.CoroutineScope

class FetchSavedWithdrawAddresses(
    private val repository: WalletRepository,
    private val asset: Asset?,
) : suspend (CoroutineScope) -> List<SavedWithdrawAddress> {
    override suspend fun invoke(scope: CoroutineScope): List<SavedWithdrawAddress> {
        val response = repository.api.getSavedAddresses(asset?.name)
        if (!response.isSuccessful) repository.throwFailure(response)
        // A successful reply without a body throws IllegalStateException, while an empty list
        // simply produces an empty result.
        val body = response.body() ?: error("Server returned empty response")

        // Entries whose currency is not a known asset are skipped.
        return body.mapNotNull { dto ->
            repository.parseNetwork(dto.currency)?.let { parsedAsset ->
                SavedWithdrawAddress(
                    dto.id,
                    parsedAsset,
                    dto.network,
                    dto.address,
                    dto.label,
                    repository.parseInstant(dto.createdAt),
                    repository.parseInstant(dto.updatedAt),
                )
            }
        }
    }
}
