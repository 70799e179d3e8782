package app.model

/** How much of the transaction history to load; the default loads the latest 50 entries. */
data class TransactionQuery(
    val limit: Int = 50,
)
