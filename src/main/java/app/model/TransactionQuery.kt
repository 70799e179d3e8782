package app.model

/**
 * How much of the transaction history to load; the default loads the latest 50 entries of every
 * type, and a type narrows the list to that one.
 */
data class TransactionQuery(
    val limit: Int = 50,
    val type: TransactionType? = null,
)
