package app.model

/**
 * A crash round opened for bets. bettingEndsAt and serverTime are the server's epoch millis, so
 * the time left is bettingEndsAt - serverTime whatever the device clock says. waitingPeriod is in
 * seconds.
 */
data class NewRound(
    val roundId: String,
    val roundNumber: Long,
    val serverSeedHash: String,
    val waitingPeriod: Int,
    val bettingEndsAt: Long,
    val serverTime: Long,
) : GameEvent()
