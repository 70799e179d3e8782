package app.auth

import app.model.TransactionQuery
import app.repository.TransactionRepository
import javax.inject.Inject

/**
 * Forwards the query to the transaction history unchanged; failures come back in the Result.
 */
class TransactionUseCase @Inject constructor(private val repository: TransactionRepository) {
    suspend operator fun invoke(query: TransactionQuery) = repository.getTransactions(query)
}
