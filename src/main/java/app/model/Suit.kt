package app.model

/** Suit of a playing card. The names are the suit strings the hub sends. */
enum class Suit {
    HEARTS,
    DIAMONDS,
    CLUBS,
    SPADES,
}
