/*
 * Deletes one saved withdraw address through the wallet API. Any unsuccessful response goes to
 * repository.throwFailure, and a successful body is ignored.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope

/**
 * Removes an address from the withdraw address book.
 */
class DeleteSavedAddressAction(
    private val repository: WalletRepository,
    private val addressId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = repository.api.deleteSavedAddress(addressId)
        if (!response.isSuccessful) repository.throwFailure(response)
    }
}
