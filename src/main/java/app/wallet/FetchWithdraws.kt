/*
 * Loads one page of withdrawal requests and maps each to a WithdrawRequestItem with a decimal
 * amount and fee. The status comes from parseWithdrawStatus, and the creation and processing times
 * are parsed by the repository. The hash and failure reason are passed through as received.
 */
package app.wallet

import app.model.WithdrawRequestItem
import kotlinx.coroutines.CoroutineScope

class FetchWithdraws(
    private val repository: WalletRepository,
    private val page: Int,
) : suspend (CoroutineScope) -> List<WithdrawRequestItem> {
    override suspend fun invoke(scope: CoroutineScope): List<WithdrawRequestItem> {
        val response = repository.api.listWithdraws(page)
        if (!response.isSuccessful) repository.throwFailure(response)
        // A successful reply without a body throws IllegalStateException, while an empty page
        // yields an empty list.
        val body = response.body() ?: error("Server returned empty response")

        // Entries whose currency is not a known asset are skipped.
        return body.mapNotNull { dto ->
            repository.parseNetwork(dto.currency)?.let { asset ->
                WithdrawRequestItem(
                    dto.id,
                    asset,
                    dto.network,
                    dto.amount.toBigDecimal(),
                    dto.fee.toBigDecimal(),
                    dto.address,
                    repository.parseWithdrawStatus(dto.status),
                    dto.txHash,
                    dto.failureReason,
                    repository.parseInstant(dto.createdAt),
                    repository.parseInstant(dto.processedAt),
                )
            }
        }
    }
}
