package games.ui

/** Which of the player's game transactions the history lists, by type. */
enum class GameTransactionFilter {
    ALL,
    BETS,
    WINS,
    BONUSES,
}
