package app.model

/** Where a withdrawal in the withdraw screen's history stands. */
enum class WithdrawalStatus {
    IN_PROGRESS,
    PENDING,
    PROCESSING,
    FAILED,
    CANCELLED,
}
