package app.model

import java.math.BigDecimal

/** Answer to a placed blackjack bet: the opening hands and the balance after the stake. */
data class BetResult(
    val roundId: String,
    val playerHand: BlackjackHand,
    val dealerHand: BlackjackHand,
    val newBalance: BigDecimal,
    val serverSeedHash: String,
)
