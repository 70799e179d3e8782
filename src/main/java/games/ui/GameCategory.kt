package games.ui

/** The kind of game a catalog entry is. */
enum class GameCategory {
    INSTANT,
    SLOTS,
    TABLE,
    LIVE,
}
