package app.model

/** Kind of a wallet or game transaction. */
enum class TransactionType {
    DEPOSIT,
    WITHDRAW,
    TRANSFER,
    BET,
    WIN,
    BONUS,
}
