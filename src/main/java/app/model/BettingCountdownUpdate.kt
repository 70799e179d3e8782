package app.model

/**
 * Time left to bet on a crash round. bettingEndsAt and serverTime are the server's epoch millis;
 * remainingSeconds is the server's own rounding of the difference.
 */
data class BettingCountdownUpdate(
    val roundId: String,
    val roundNumber: Long,
    val remainingSeconds: Int,
    val bettingEndsAt: Long,
    val serverTime: Long,
) : GameEvent()
