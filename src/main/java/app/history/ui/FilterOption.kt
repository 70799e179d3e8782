package app.history.ui

/** Which transactions the history screen lists; the chips follow this order. */
enum class FilterOption {
    ALL,
    DEPOSITS,
    WITHDRAWALS,
}
