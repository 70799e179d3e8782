package app.model

import java.math.BigDecimal

/** Answer to a placed crash bet. */
data class PlaceCrashBetResult(
    val roundId: String,
    val serverSeedHash: String,
    val newBalance: BigDecimal,
)
