package app.repository

import app.model.Transaction
import app.model.TransactionQuery

/**
 * The user's transaction history, made by [app.tx.TxRepository] from the backend's ledger.
 */
interface TransactionRepository {
    suspend fun getTransactions(query: TransactionQuery): Result<List<Transaction>>
}
