package app.model

import java.math.BigDecimal
import java.time.Instant

/**
 * One entry of the wallet's or the games' transaction history. amount is signed: outflows are
 * negative. txId is the chain transaction id, when there is one.
 */
data class Transaction(
    val id: String,
    val type: TransactionType,
    val asset: Asset,
    val amount: BigDecimal,
    val status: TransactionStatus,
    val timestamp: Instant,
    val description: String,
    val txId: String?,
)
