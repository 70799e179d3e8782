package app.auth

import app.model.Transaction
import app.model.TransactionQuery
import app.model.TransactionStatus
import app.model.TransactionType
import app.model.WithdrawStatus
import java.time.Instant
import javax.inject.Inject

/**
 * The wallet's money movements, newest first: deposits from the transaction history, and
 * withdrawals from the withdraw list, which carries each one's current status and chain tx id.
 */
class LoadFinancialTransactionHistoryUseCase @Inject constructor(
    private val loadTransactions: TransactionUseCase,
    private val loadWithdraws: IndexLoader,
) {
    /**
     * Either load failing fails the whole history. At most limit entries come back.
     */
    suspend operator fun invoke(limit: Int): Result<List<Transaction>> = runCatching {
        val deposits = loadTransactions(TransactionQuery(limit, TransactionType.DEPOSIT)).getOrThrow()
        // A withdrawal keeps its amount as sent: the screens put the minus sign before a WITHDRAW
        // row, and the outgoing total counts WITHDRAW rows by type. One without a time sorts last.
        val withdrawals = loadWithdraws(limit).getOrThrow().map { item ->
            Transaction(
                id = item.id,
                type = TransactionType.WITHDRAW,
                asset = item.asset,
                amount = item.amount,
                status = when (item.status) {
                    WithdrawStatus.COMPLETED -> TransactionStatus.CONFIRMED
                    WithdrawStatus.FAILED, WithdrawStatus.CANCELLED -> TransactionStatus.FAILED
                    WithdrawStatus.PENDING, WithdrawStatus.PROCESSING -> TransactionStatus.PENDING
                },
                timestamp = item.createdAt ?: Instant.EPOCH,
                description = item.address,
                txId = item.txHash,
            )
        }
        (deposits + withdrawals).sortedByDescending { it.timestamp }.take(limit)
    }
}
