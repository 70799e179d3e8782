package app.model

import java.math.BigDecimal

/**
 * The copy Kotlin callers use on the Java round class: named arguments, every one defaulting to the
 * current value, built through its constructor.
 */
fun BlackjackRound.copy(
    roundId: String = this.roundId,
    sessionId: String = this.sessionId,
    betAmount: BigDecimal = this.betAmount,
    playerHand: BlackjackHand = this.playerHand,
    dealerHand: BlackjackHand = this.dealerHand,
    status: BlackjackStatus = this.status,
    canDoubleDown: Boolean = this.canDoubleDown,
    canSplit: Boolean = this.canSplit,
    canSurrender: Boolean = this.canSurrender,
    result: BlackjackResult? = this.result,
    winAmount: BigDecimal = this.winAmount,
    serverSeedHash: String = this.serverSeedHash,
): BlackjackRound = BlackjackRound(
    roundId,
    sessionId,
    betAmount,
    playerHand,
    dealerHand,
    status,
    canDoubleDown,
    canSplit,
    canSurrender,
    result,
    winAmount,
    serverSeedHash,
)
