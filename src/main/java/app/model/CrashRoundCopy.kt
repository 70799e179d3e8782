package app.model

import java.math.BigDecimal
import java.time.Instant

/**
 * A copy of a crash round with the named values replaced, built through its full constructor;
 * the crash screen's bodies move a round on (status, multiplier, crash point) and keep the rest.
 */
fun CrashRound.copy(
    roundId: String = this.roundId,
    crashPoint: BigDecimal? = this.crashPoint,
    multiplier: BigDecimal = this.currentMultiplier,
    status: CrashRoundStatus = this.status,
    serverSeedHash: String = this.serverSeedHash,
    startedAt: Instant? = this.startedAt,
): CrashRound = CrashRound(roundId, roundNumber, crashPoint, currency, multiplier, status, serverSeedHash, startedAt, crashedAt)
