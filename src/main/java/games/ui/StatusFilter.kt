package games.ui

/** Which games the catalog lists: all of them, the playable ones, or those under maintenance. */
enum class StatusFilter {
    ALL,
    ACTIVE,
    MAINTENANCE,
}
