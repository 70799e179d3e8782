/*
 * Requests a deposit address for one asset and wraps the reply, together with that asset, into a
 * DepositAddress. The instance is itself a suspend function of a CoroutineScope, so callers simply
 * invoke it.
 */
package app.wallet

import app.model.Asset
import app.model.DepositAddress
import com.soldedor.android.data.wallet.model.DepositAddressRequestDto
import kotlinx.coroutines.CoroutineScope

class FetchDepositAddress(
    private val repository: WalletRepository,
    private val asset: Asset,
    private val useDefaultNetwork: Boolean,
) : suspend (CoroutineScope) -> DepositAddress {
    override suspend fun invoke(scope: CoroutineScope): DepositAddress {
        val response = repository.api.getDepositAddress(
            DepositAddressRequestDto(
                asset.name,
                repository.chainName(asset),
                useDefaultNetwork,
            ),
        )
        if (!response.isSuccessful) repository.throwFailure(response)
        // A successful status with no body throws IllegalStateException instead of building an
        // address.
        val body = response.body() ?: error("Server returned empty response")

        return DepositAddress(
            asset,
            body.address,
            body.network,
        )
    }
}
