package app.model

/** Whether a dice roll wins above or below the target. The names are the hub's strings. */
enum class BetDirection {
    Over,
    Under,
}
