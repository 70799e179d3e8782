package app.model

/** Where a withdraw request stands, as the wallet API reports it. */
enum class WithdrawStatus {
    PENDING,
    PROCESSING,
    COMPLETED,
    FAILED,
    CANCELLED,
}
