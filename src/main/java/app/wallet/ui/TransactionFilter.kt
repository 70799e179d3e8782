package app.wallet.ui

/** Which transactions the wallet's history lists; the chips follow this order. */
enum class TransactionFilter {
    ALL,
    DEPOSITS,
    WITHDRAWALS,
}
