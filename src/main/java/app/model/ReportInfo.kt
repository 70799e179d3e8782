package app.model

import java.math.BigDecimal

/** The running multiplier of a crash round, as the hub pushes it while the round runs. */
data class ReportInfo(
    val roundId: String,
    val multiplier: BigDecimal,
) : GameEvent()
