package app.model

/** Whether a blackjack round is still being played. The names are the hub's status strings. */
enum class BlackjackStatus {
    Playing,
    Finished,
}
