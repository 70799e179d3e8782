package app.model

/** A player's move in blackjack. The names are the action strings the hub takes. */
enum class BlackjackAction {
    Hit,
    Stand,
    DoubleDown,
    Split,
    Surrender,
}
