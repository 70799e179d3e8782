package app.model

/** Outcome of a finished blackjack round. The names are the hub's result strings. */
enum class BlackjackResult {
    Win,
    Lose,
    Push,
    Blackjack,
}
