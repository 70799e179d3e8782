package app.model

/** Where a transaction stands. */
enum class TransactionStatus {
    PENDING,
    CONFIRMED,
    FAILED,
}
