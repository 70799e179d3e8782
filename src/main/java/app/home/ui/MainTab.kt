package app.home.ui

/**
 * The four tabs of the main shell's bottom bar, in their order on the bar.
 */
enum class MainTab {
    HOME,
    GAMES,
    WALLET,
    PROFILE,
}
