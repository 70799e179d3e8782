package app.wallet

import app.model.WithdrawRequestItem
import kotlinx.coroutines.CoroutineScope

/**
 * Cancels a pending withdrawal by its id and returns the request as the server left it.
 */
class FetchRate(
    private val repository: WalletRepository,
    private val withdrawId: String,
) : suspend (CoroutineScope) -> WithdrawRequestItem {
    override suspend fun invoke(scope: CoroutineScope): WithdrawRequestItem {
        val response = repository.api.cancelWithdraw(withdrawId)
        if (!response.isSuccessful) repository.throwFailure(response)
        val dto = response.body() ?: error("Server returned empty response")

        // A currency that is not a known asset fails the call: the cancelled request can't be shown.
        val asset = repository.parseNetwork(dto.currency) ?: error("Unknown currency ${dto.currency}")
        return WithdrawRequestItem(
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
