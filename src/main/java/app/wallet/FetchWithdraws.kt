package app.wallet

import app.model.WithdrawRequestItem
import kotlinx.coroutines.CoroutineScope

/**
 * page is passed to the API as is, with no range check here.
 */
class FetchWithdraws(
    private val repository: WalletRepository,
    private val page: Int,
) : suspend (CoroutineScope) -> List<WithdrawRequestItem> {
    /**
     * Unknown currencies are dropped after paging, so a page can return fewer items than the
     * server sent, even none. An empty list does not by itself mean there are no later pages.
     */
    override suspend fun invoke(scope: CoroutineScope): List<WithdrawRequestItem> {
        val response = repository.api.listWithdraws(page)
        if (!response.isSuccessful) repository.throwFailure(response)
        val body = response.body() ?: error("Server returned empty response")

        // Entries whose currency is not a known asset are skipped.
        return body.mapNotNull { dto ->
            repository.parseNetwork(dto.currency)?.let { asset ->
                WithdrawRequestItem(
                    id = dto.id,
                    asset = asset,
                    network = dto.network,
                    amount = dto.amount.toBigDecimal(),
                    fee = dto.fee.toBigDecimal(),
                    address = dto.address,
                    status = repository.parseWithdrawStatus(dto.status),
                    txHash = dto.txHash,
                    failureReason = dto.failureReason,
                    createdAt = repository.parseInstant(dto.createdAt),
                    processedAt = repository.parseInstant(dto.processedAt),
                )
            }
        }
    }
}
