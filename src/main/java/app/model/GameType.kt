package app.model

/** A game on the game hub. The names are the gameType strings the hub sends and takes. */
enum class GameType {
    Roulette,
    Slots,
    Crash,
    Dice,
    Miner,
    Blackjack,
}
